/*
 * Supplies the common setup that every screen here inherits. onCreate runs a fixed sequence:
 * optional push start, registration in the app's activity stack, layout inflation, view binding, a
 * saved-state hook, creation of the loading dialog and then the subclass's initViewsAndEvents. The
 * lifecycle callbacks reverse this work: onStop hides the dialog and onDestroy unbinds views and
 * removes the activity from the stack. It also offers helpers for toasts, the login check, a
 * translucent status bar and a shared empty-state view.
 */
package com.alrador.boji.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alrador.boji.R;
import com.alrador.boji.util.MyPreferences;
import com.umeng.message.PushAgent;
import com.yyb.yyblib.util.ActivityManagerUtil;
import com.yyb.yyblib.util.LogUtil;
import com.yyb.yyblib.widget.dialog.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {
    private final static String TAG= "BaseActivity";
    public Activity mContext = null;
    private Unbinder mUnBinder;
    public boolean isDestroy;
    public LoadingDialog mLoadingDialog;
    public ActivityManagerUtil activityManagerUtil;


    /**
     * Subclasses return a layout resource id. Returning 0 skips setContentView.
     */
    protected abstract int getContentViewID();

    protected abstract void initViewsAndEvents();

    /**
     * Runs after views are bound and before initViewsAndEvents, so subclasses can restore state
     * before they set up their views.
     */
    public void DealSavedInstanceState(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The push SDK is started only after the user has accepted the privacy agreement.
        if (hasAgreedAgreement()) {
            PushAgent.getInstance(this).onAppStart();
        }
        activityManagerUtil =ActivityManagerUtil.getInstance();
        activityManagerUtil.pushOneActivity(this);
        if (getContentViewID() != 0) {
            setContentView(getContentViewID());
        }

        mContext = this;

        // Binding must come after setContentView, because the lookups search the inflated layout.
        mUnBinder = ButterKnife.bind(this);

        DealSavedInstanceState(savedInstanceState);
        // The dialog is created before initViewsAndEvents, so subclasses can show it during setup.
        // onStop also depends on it existing.
        createLoadingDialog(mContext);
        initViewsAndEvents();
    }
    /**
     * 判断用户是否已经同意过隐私政策
     */
    private boolean hasAgreedAgreement() {
        MyPreferences instance = MyPreferences.getInstance(this);
        return instance.hasAgreePrivacyAgreement();
    }
    /**
     * Makes the status bar translucent and covers it with a view of the same height in a
     * semi-transparent white. fitsSystemWindows is then set on the root content view so that the
     * content is padded below the bar.
     */
    public void initStatusBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //获取状态栏高度的资源id
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            //根据资源ID获取响应的尺寸值
            int result = getResources().getDimensionPixelSize(resourceId);
            //创建一个和状态栏一样的矩形条
            View statusBarView = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, result);
            statusBarView.setLayoutParams(params);
            statusBarView.setBackgroundColor(getResources().getColor(R.color.color_alpha_white));
            //添加矩形条
            ((ViewGroup) getWindow().getDecorView()).addView(statusBarView);
            //调整系统窗口
            ViewGroup root = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
            root.setFitsSystemWindows(true);
            root.setClipToPadding(true);
        }
    }

    public void createLoadingDialog(Context context) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(context);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setLoadText("正在加载...");
        }
    }

    public void setLoadingDialogText(String text) {
        // mLoadingDialog is only non-null after onCreate.
        mLoadingDialog.setLoadText(text);
    }

    public void showLoadingDialog() {
        // Skipped while the activity is finishing. Showing a dialog on a window that is going away
        // can throw.
        if (mContext != null && !mContext.isFinishing()) {
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }

    public void closeLoadingDialog() {
        if (mContext != null && !mContext.isFinishing()) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    /**
     * Restarts the splash screen with CLEAR_TOP and closes this activity.
     */
    private void protectApp() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    public void showMessage(String msg) {

        ToastUtils.showShort(msg);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the loading dialog whenever the screen leaves view, so it is not left showing.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i(TAG,this.getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        // Releases the bound views and removes this instance from the activity stack that onCreate
        // added it to.
        mUnBinder.unbind();
        activityManagerUtil.popOneActivity(this);
    }

    public boolean isLogin() {
        // Logged in means a non-empty "token_key" is stored in SPUtils' default preferences.
        return !TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"));
    }


    public View emptyView;
    public ImageView emptyIv;
    public TextView emptyTv;
    /**
     * Must be called before initEmptyText, because that method uses the views saved here.
     */
    public View initEmptyView() {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_common, null, false);
        emptyIv = emptyView.findViewById(R.id.empty_iv);
        emptyTv = emptyView.findViewById(R.id.empty_tv);
        return emptyView;
    }

    public void initEmptyText(int emptyType) {
        emptyView.setVisibility(View.VISIBLE);
        // -1000 selects the poor-network picture and text. 0 and every other value show the same
        // empty-content picture and text.
        if (emptyType == -1000) {
           emptyIv.setBackgroundResource(R.mipmap.ic_empty_net);
            emptyTv.setText("网络信号差");
        } else if (emptyType == 0) {
           emptyIv.setBackgroundResource(R.mipmap.empty_joined);
            emptyTv.setText("此处空空如也");
        } else {
            emptyIv.setBackgroundResource(R.mipmap.empty_joined);
            emptyTv.setText("此处空空如也");
        }

    }
}
