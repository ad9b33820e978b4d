/*
 * Abstract base fragment that inflates a layout supplied by the subclass and binds its annotated
 * views with ButterKnife once the view exists. It then passes the root view to the subclass hook
 * initViewsAndEvents. onDestroyView releases the bindings and raises the isDetached flag, which
 * asynchronous callbacks in subclasses check before touching views. Helpers forward loading-dialog
 * calls to a hosting BaseActivity, size title bars by the status bar height, read a saved token to
 * decide login state, hide the soft keyboard, and build and fill a shared empty-state view.
 */
package com.alrador.boji.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.yyb.yyblib.util.CommonUtil;

public abstract class BaseFragment extends Fragment {
    /**
     * The hosting activity, captured in onCreate; every status-bar and empty-view helper reads
     * resources through it, so none of them may run before onCreate.
     */
    protected Context mContext;
    protected View mView;

    /**
     * Set to true in onDestroyView and never reset in this class; callbacks that return after the
     * view is gone check it to skip their work.
     */
    public boolean isDetached;

    /**
     * Holds the bindings made in onViewCreated so that onDestroyView can clear them.
     */
    private Unbinder mUnBinder;

    //空页面相关控件
    public View emptyView;
    public ImageView emptyIv;
    public TextView emptyTv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 means the subclass supplies no layout, so the default Fragment
        // behaviour is used and mView stays null.
        if (getContentViewID() != 0) {
            mView = inflater.inflate(getContentViewID(), container, false);
            return mView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initViewsAndEvents so the subclass hook can use its @BindView
        // fields straight away.
        mUnBinder = ButterKnife.bind(this, view);
        initViewsAndEvents(view);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.isDetached = true;
        // The null check covers the case where onViewCreated never ran and nothing was bound.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    /**
     * 设置ContentView 的id
     */
    protected abstract int getContentViewID();

    /**
     * 初始化视图和监听器
     *
     * @param view
     */
    protected abstract void initViewsAndEvents(View view);


    //显示Toast
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }


    /**
     * 加载数据对话框
     */
    public void showLoadDialog() {
        // Only a BaseActivity host has the dialog methods; with any other host, or with no
        // activity, the call does nothing.
        if (getActivity() != null&&getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog();
        }
    }

    /**
     * 加载数据对话框
     */
    public void closeLoadDialog() {
        if (getActivity() != null&&getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).closeLoadingDialog();
        }
    }

    //设置titlerl的高度
    public void setTitleRlHeight(View titleRl) {
        // The status bar height becomes the top margin and the height is fixed to the dp_44
        // dimension, so the title sits just below the status bar; these are LinearLayout params,
        // so the view's parent must be a LinearLayout.
        int paddingTop = CommonUtil.getStatusBarHeight(mContext);
        int h = CommonUtil.getViewHeight(mContext, R.dimen.dp_44);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        params.setMargins(0, paddingTop, 0, 0);
        titleRl.setLayoutParams(params);
    }
    public void setTitleHeightPadding(View titleLayout) {
        int result = 0;
        // Looks up the platform dimension status_bar_height by name; when no id is found (0), the
        // padding stays 0.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        }

        titleLayout.setPadding(0, result, 0, 0);
    }
    //设置titlerl的高度
    public void setTitleHeightMargin(View titleRl) {
        int temp = 0;
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            temp = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        // Same status bar lookup, applied here as a top margin with RelativeLayout params and
        // wrap-content height, so the parent must be a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, temp, 0, 0);
        titleRl.setLayoutParams(params);
    }

    /**
     * Returns the status bar height in pixels, or 0 when the dimension is not found.
     */
    public int getTitleHeight() {
        int result = 0;
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * A user counts as logged in only when a non-empty string is stored under token_key in the
     * default SPUtils preferences; a missing or empty value gives false.
     */
    public boolean isLogin() {
        String s = SPUtils.getInstance().getString("token_key");
        if (TextUtils.isEmpty(s)) {
            return false;
        } else {
            return true;
        }
    }
    public static void  HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method manager reports that it is active; the
        // window token comes from the given view.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

        }
    }

    /**
     * Inflated with no parent, so the caller must attach the returned view itself; emptyIv and
     * emptyTv are cached here for initEmptyText.
     */
    public View initEmptyView() {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_common, null, false);
        emptyIv = emptyView.findViewById(R.id.empty_iv);
        emptyTv = emptyView.findViewById(R.id.empty_tv);
        return emptyView;
    }
    /**
     * initEmptyView must run first, or the cached views are null. Status -1000 selects the network
     * icon and message; 0 and every other value show the same empty icon and text.
     */
    public void initEmptyText(int status) {
        emptyView.setVisibility(View.VISIBLE);
        if (status == -1000) {
            emptyIv.setBackgroundResource(R.mipmap.ic_empty_net);
            emptyTv.setText("网络信号差");
        } else if (status == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_joined);
            emptyTv.setText("此处空空如也");
        } else {
            emptyIv.setBackgroundResource(R.mipmap.empty_joined);
            emptyTv.setText("此处空空如也");
        }
    }
}
