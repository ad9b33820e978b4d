/*
 * Sex screen: tapping one of two images marks it as chosen, sends that sex alone through
 * editUserData and opens UserBirthdayActivity without waiting for the reply, leaving this screen
 * underneath. Skip finishes UserAvatarActivity and this screen, then opens MainActivity.
 */
package com.alrador.boji.home.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.MainActivity;
import com.alrador.boji.common.HttpManager;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ActivityManagerUtil;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

/**
 * 设置性别
 */
public class UserSexActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_sex1)
    ImageView ivSex1;
    @BindView(R.id.iv_sex2)
    ImageView ivSex2;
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
            Intent intent = new Intent(context, UserSexActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_user_sex;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        ivBack.setOnClickListener(v -> {
            finish();
        });
        ivSex1.setOnClickListener(v -> {
            // The two images swap between selected and plain versions so that only the tapped one
            // looks chosen.
            ivSex1.setImageResource(R.mipmap.male1);
            ivSex2.setImageResource(R.mipmap.female);
            sex = "男";
            // The request is sent before navigating, and its reply does not affect which screen
            // opens next.
            saveUserInfo();
            UserBirthdayActivity.toActivity(this);
        });
        ivSex2.setOnClickListener(v -> {
            ivSex1.setImageResource(R.mipmap.male);
            ivSex2.setImageResource(R.mipmap.female1);
            sex = "女";
            saveUserInfo();
            UserBirthdayActivity.toActivity(this);
        });
        tvSkip.setOnClickListener(v -> {
            ActivityManagerUtil.getInstance().finishActivity(UserAvatarActivity.class);
            finish();
            MainActivity.toActivity(mContext);
        });
    }

    /**
     * Each tap overwrites this before saveUserInfo reads it.
     */
    private String sex = "男";

    private void saveUserInfo() {
        // Only the third argument, the sex, carries a value; all the others are empty strings.
        HttpManager.getInstance(mContext).editUserData("", "", sex, "", "", "", "", "", "", "",
                new ReqCallBack<String>() {
                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onReqSuccess(String result) {

                    }
                });
    }

}
