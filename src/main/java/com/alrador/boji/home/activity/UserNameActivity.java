/*
 * Nickname screen: the user types a nickname and then saves or skips. Both paths finish
 * UserAvatarActivity, UserSexActivity and UserBirthdayActivity, close this screen and open
 * MainActivity. Saving sends only the nickname through editUserData, with every other argument
 * empty, and moves on only when the request succeeds. A touch outside the focused input hides the
 * keyboard.
 */
package com.alrador.boji.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.MainActivity;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.view.RoundButton;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ActivityManagerUtil;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.EditTextUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

/**
 * 设置昵称
 */
public class UserNameActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.btn_save)
    RoundButton btnSave;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    /**
     * 跳转
     *
     * @param context
     */
    public static void toActivity(Context context) {
        // The activity is started only when ClickUtils.isFastClickShort() returns true; otherwise
        // the call does nothing.
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, UserNameActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_user_name;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(v -> {
            finish();
        });
        btnSave.setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            // The text is trimmed first, so input made only of spaces is rejected like an empty
            // field.
            if (TextUtils.isEmpty(name)) {
                showMessage("请添加您的昵称");
                return;
            }
            saveUserInfo(name);
        });
        tvSkip.setOnClickListener(v -> {
            // Skip finishes the earlier screens and this one exactly as a successful save does,
            // but sends nothing.
            closeActivity();
            finish();
            MainActivity.toActivity(mContext);
        });
    }

    private void saveUserInfo(String name) {
        // Only the second argument, the nickname, carries a value; all the others are empty
        // strings.
        HttpManager.getInstance(mContext).editUserData("", name, "", "", "", "", "", "", "", "",
                new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        // Navigation happens only on success; on failure the message is shown and
                        // the user stays here to retry.
                        closeActivity();
                        finish();
                        MainActivity.toActivity(mContext);
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        showMessage(errorMsg);
                    }
                });
    }

    /**
     * Finishes any open instances of the three earlier screens through ActivityManagerUtil.
     */
    private void closeActivity() {
        ActivityManagerUtil.getInstance().finishActivity(UserAvatarActivity.class);
        ActivityManagerUtil.getInstance().finishActivity(UserSexActivity.class);
        ActivityManagerUtil.getInstance().finishActivity(UserBirthdayActivity.class);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs on ACTION_DOWN only, and every event is still passed to super, so touches
        // keep working.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
