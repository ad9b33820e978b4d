/*
 * Runs the login screen, where the user can log in with WeChat or with a phone number. At start-up
 * it sets up the status bar and creates the WeChat auth helper. It shows the privacy dialog if
 * consent has not been saved, wires the checkbox background and starts the scrolling background.
 * Both login rows require the agreement checkbox to be ticked. The WeChat path sends an auth
 * request, whose result comes back through authSuccess or authFailed. authSuccess then calls the
 * server's thirdLogin, and the response leads either to the phone-binding screen or to the NetEase
 * IM login followed by MainActivity. The background scroll stops in onStop and restarts in
 * onRestart.
 */
package com.alrador.boji.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.alrador.boji.BoJiApplication;
import com.alrador.boji.R;
import com.alrador.boji.bean.AuthBean;
import com.alrador.boji.bean.LoginResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.netease.DemoCache;
import com.alrador.boji.util.MyPreferences;
import com.alrador.boji.util.PushHelper;
import com.alrador.boji.util.UserDialog;
import com.alrador.boji.util.WeChatAuthUtil;
import com.alrador.boji.view.SrcScrollFrameLayout;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ActivityManagerUtil;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.EditTextUtil;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements WeChatAuthUtil.AuthListener {

    @BindView(R.id.rl_wechat_login)
    RelativeLayout rlWechatLogin;
    @BindView(R.id.rl_phone_login)
    RelativeLayout rlPhoneLogin;
    @BindView(R.id.scroll_bg)
    SrcScrollFrameLayout scrollBg;
    /**
     * The agreement checkbox gates both login paths in onViewClicked, and its listener also
     * switches the checkbox background.
     */
    @BindView(R.id.checkbox)
    SmoothCheckBox checkbox;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press shows the hint.
     */
    private long lastTime;

    private boolean isOnClick;

    /**
     * A new dialog is assigned here each time one is shown, so the dismiss calls inside the
     * callbacks act on the most recent instance.
     */
    private UserDialog mUserDialog;

    private WeChatAuthUtil weChatAuthUtil;

    /**
     * Starts the login screen only when ClickUtils.isFastClick() returns true; otherwise the call
     * does nothing.
     */
    public static void toActivity(Context context) {
        if (ClickUtils.isFastClick()) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarLightMode(this);
        weChatAuthUtil = new WeChatAuthUtil(this);

        // The privacy dialog appears only until the agreement flag has been saved; after that,
        // start-up skips it.
        if (!hasAgreedAgreement()) {
            initSecret();
        }
        setListener();
        setVideoBg();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Declining finishes every activity through ActivityManagerUtil. Agreeing saves the flag first
     * and then initialises push and the NetEase SDK, so those SDKs start only after consent.
     */
    private void initSecret() {
        mUserDialog = new UserDialog(mContext);
        mUserDialog.showSecretTip(v -> {
            //不同意隐私政策
            mUserDialog.dismiss();
            ActivityManagerUtil.getInstance().finishAllActivity();

        }, v -> {
            //同意隐私政策（初始化推送&网易SDK）
            MyPreferences.getInstance(LoginActivity.this).setAgreePrivacyAgreement(true);
            PushHelper.init(LoginActivity.this);
            BoJiApplication.getInstance().initNeteaseSdk();
            mUserDialog.dismiss();
        });
    }

    private boolean hasAgreedAgreement() {
        return MyPreferences.getInstance(LoginActivity.this).hasAgreePrivacyAgreement();
    }

    private void setVideoBg() {
        scrollBg.startScroll();
    }

    private void setListener() {
        // A checked box clears its background, and an unchecked box gets the yinsi_unselect
        // drawable, so the background follows the state on every change.
        checkbox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                checkBox.setBackground(null);
            } else {
                checkBox.setBackground(getResources().getDrawable(R.mipmap.yinsi_unselect));
            }
        });
    }

    /**
     * One handler serves all four clickable views and chooses the action by view id.
     */
    @OnClick({R.id.policy_tv, R.id.protocol_tv, R.id.rl_phone_login, R.id.rl_wechat_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // If the box is unchecked, a dialog appears whose confirm button checks the box and
            // closes the dialog; the user must then tap the row again. If the box is checked,
            // WeChat auth starts, and its result arrives in authSuccess or authFailed.
            case R.id.rl_wechat_login:
                //微信登录
                if (!checkbox.isChecked()) {
                    mUserDialog = new UserDialog(mContext);
                    mUserDialog.showSecretTipWhenLogin(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkbox.setChecked(true);
                            mUserDialog.dismiss();
                        }
                    });
                } else {
                    weChatAuthUtil.sendAuth(this);
                }
                break;
            case R.id.rl_phone_login:
                //手机号登录
                if (!checkbox.isChecked()) {
                    mUserDialog = new UserDialog(mContext);
                    mUserDialog.showSecretTipWhenLogin(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkbox.setChecked(true);
                            mUserDialog.dismiss();
                        }
                    });
                } else {
                    // Passes 0 and two empty strings, unlike the unbound-WeChat path in
                    // authSuccess, which passes 2 with the openid and access token.
                    PhoneNumberActivity.toActivity(this, 0, "", "");
                }
                break;
            // Both agreement links open a fixed page in WebActivity.
            case R.id.policy_tv:
                //隐私政策
                String policyUrl = "http://www.petapp.example/agreement/privacy";
                WebActivity.startAction(mContext, policyUrl);
                break;
            case R.id.protocol_tv:
                //服务协议
                String protocolUrl = "http://www.petapp.example/agreement/agreement";
                WebActivity.startAction(mContext, protocolUrl);
                break;
        }
    }

    /**
     * Restarts the background scroll that onStop halted, so coming back to this screen resumes the
     * animation.
     */
    @Override
    protected void onRestart() {
        setVideoBg();
        super.onRestart();
    }

    @Override
    protected void onStop() {
        scrollBg.stopScroll();
        super.onStop();
    }

    /**
     * Example: a press at 10000 ms with lastTime 0 differs by more than 2000, so the hint shows
     * and lastTime becomes 10000. A second press at 11500 differs by 1500 and exits. A press after
     * 12000 would show the hint again.
     */
    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastTime > 2 * 1000) {
            showMessage("再按一次退出程序");
            lastTime = currentTimeMillis;
        } else {
            exit();
        }
    }

    /**
     * 退出应用
     */
    private void exit() {
        ActivityManagerUtil.getInstance().finishAllActivity();
    }

    /**
     * On each touch-down, hides the soft keyboard when EditTextUtil judges that the touch falls
     * outside the focused view; the event is still dispatched normally afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, event)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Sends the WeChat openid and access token to the server through thirdLogin; the response
     * decides between phone binding and a full login.
     */
    @Override
    public void authSuccess(AuthBean bean) {
        HttpManager.getInstance(this).thirdLogin("1", bean.getOpenid(), bean.getAccessToken(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result != null) {
                    LoginResponseBean loginResponseBean = GsonUtil.getGson().fromJson(result, LoginResponseBean.class);
                    LoginResponseBean.Data data = loginResponseBean.getData();
                    // A missing data block or an empty phone means the WeChat account has no bound
                    // phone, so the phone screen opens in mode 2, carrying the openid and token.
                    if (data == null || TextUtils.isEmpty(data.getPhone())) {
                        //未绑定
                        PhoneNumberActivity.toActivity(mContext, 2,
                                bean.getOpenid(), bean.getAccessToken());

                    } else {
                        //已绑定
                        nimLogin(loginResponseBean);
                        // The login token and user id are written here immediately, without
                        // waiting for the asynchronous IM callback, and this activity finishes
                        // right after MainActivity is started.
                        SPUtils.getInstance().put("token_key", loginResponseBean.getData().getLoginToken());
                        SPUtils.getInstance().put("USER_ID", "" + loginResponseBean.getData().getId());
                        MainActivity.toActivity(LoginActivity.this);
                        finish();
                    }
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

                showMessage(errorMsg);
            }
        });
    }

    @Override
    public void authFailed(String msg) {
        showMessage(msg);
    }

    /**
     * Logs into NetEase IM using the user id as the account and rmToken as the token. On success
     * it stores the token, id, nickname, avatar and IM token in SPUtils and sets the DemoCache
     * account. On failure it only shows a toast.
     */
    private void nimLogin(LoginResponseBean bean) {
        final LoginResponseBean.Data data = bean.getData();
        LoginInfo loginInfo = new LoginInfo("" + data.getId(), data.getRmToken(), null, 0);
        NimUIKit.login(loginInfo, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                SPUtils.getInstance().put("token_key", data.getLoginToken());
                SPUtils.getInstance().put("USER_ID", data.getId() + "");
                SPUtils.getInstance().put("USER_NAME", data.getNickName());
                SPUtils.getInstance().put("USER_AVATAR", data.getAvatar());
                SPUtils.getInstance().put("im_token_key", data.getRmToken());
                DemoCache.setAccount(data.getId() + "");
            }

            @Override
            public void onFailed(int code) {
                String tip = "登录失败";
                // Codes 302 and 404 switch the toast to the account-or-password message; any other
                // code keeps the generic failure text.
                if (code == 302 || code == 404) {
                    tip = "帐号或密码错误";
                }
                showMessage(tip);
            }

            @Override
            public void onException(Throwable throwable) {
                showMessage("登录失败");
            }
        });

    }
}
