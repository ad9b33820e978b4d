/*
 * Drives the phone verification-code screen. On creation it reads the phone number, area code and
 * mode from the launching Intent, requests a code from the server and, on success, starts a
 * 60-second resend countdown through DownTimer, which calls back onTick and onFinish. The continue
 * button stays disabled until the code view holds at least four digits. Pressing it sends the code
 * to one of three server calls chosen by the from mode. Login and third-party binding store the
 * token, sign into the NetEase IM SDK and open the next screen; a phone change instead posts an
 * EventBus event and closes the screen.
 */
package com.alrador.boji.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.alrador.boji.R;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.LoginResponseBean;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.home.activity.UserAvatarActivity;
import com.alrador.boji.netease.DemoCache;
import com.alrador.boji.util.DownTimer;
import com.alrador.boji.util.DownTimerListener;
import com.alrador.boji.util.MyPreferences;
import com.alrador.boji.view.VerificationCodeView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ActivityManagerUtil;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.CommonUtil;
import com.yyb.yyblib.util.EditTextUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements DownTimerListener so that the countdown started in startDown reports each tick and
 * its end back to this activity.
 */
public class VerifyCodeActivity extends BaseActivity implements DownTimerListener {

    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.code_view)
    VerificationCodeView codeView;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    private DownTimer mDownTimer;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    /**
     * Decides which server call the continue button makes; any value other than 0, 1 or 2 makes
     * the button do nothing. It defaults to 0 when the Intent lacks the extra.
     */
    private int from; //0:登录，1：更换手机号, 2:第三方登录绑定手机号
    /**
     * thirdId and thirdToken are read from the Intent only when from is 2, so they stay null in
     * the other modes and only bindPhone uses them.
     */
    private String thirdId;
    private String thirdToken;
    String phone;
    String areaCode;
    /**
     * Starts empty, so login sends an empty invite code unless onResume finds a matching clipboard
     * entry.
     */
    private String inviteCode = "";

    @Override
    protected int getContentViewID() {
        return R.layout.activity_verify_code;
    }

    /**
     * Puts every argument into the Intent as an extra, which initViewsAndEvents reads back. The
     * screen starts only when ClickUtils.isFastClickShort() returns true; a false result drops the
     * call without any message.
     */
    public static void toActivity(Context context, String phone, String areaCode, int from, String thirdId, String thirdToken) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, VerifyCodeActivity.class);
            intent.putExtra("phone", phone);
            intent.putExtra("areaCode", areaCode);
            intent.putExtra("from", from);
            intent.putExtra("thirdId", thirdId);
            intent.putExtra("thirdToken", thirdToken);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);
        from = getIntent().getIntExtra("from", 0);
        phone = getIntent().getExtras().getString("phone");
        areaCode = getIntent().getExtras().getString("areaCode");
        if (from == 2) {
            thirdId = getIntent().getStringExtra("thirdId");
            thirdToken = getIntent().getStringExtra("thirdToken");
        }
        tvPhoneNumber.setText(phone);

        // The button starts disabled with the grey background. The input listener later switches
        // the background and the enabled state together.
        btnContinue.setBackground(getResources().getDrawable(R.drawable.bg_f2f2f2_solid_20));
        btnContinue.setEnabled(false);

        // The timer has to exist before getVerifyCode runs, because a successful response calls
        // startDown, and startDown uses mDownTimer.
        mDownTimer = new DownTimer();
        mDownTimer.setListener(this);
        initListener();
        //获取验证码
        getVerifyCode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clipboard is read only after the privacy agreement has been accepted, and the read
        // is queued on the decor view rather than done directly inside onResume.
        if (hasAgreedAgreement()) {
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    // 判断剪切板
                    String content = CommonUtil.getClipboard(VerifyCodeActivity.this);
                    // The whole clipboard text, prefix and suffix included, becomes the invite
                    // code. Text that does not match leaves any earlier value in place, and the
                    // check runs again on every resume.
                    if (!TextUtils.isEmpty(content) && content.startsWith("bjactu") && content.endsWith("id")) {
                        inviteCode = content;
                    }
                }
            });
        }
    }

    private boolean hasAgreedAgreement() {
        return MyPreferences.getInstance(this).hasAgreePrivacyAgreement();
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // A response code of 0 starts the countdown. Any other code shows an error and leaves the
        // send button enabled. A null result does nothing at all.
        HttpManager.getInstance(this).getVerifyCode(phone, areaCode, "1", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) return;
                StringResponseBean stringResponseBean = GsonUtils.fromJson(result, StringResponseBean.class);
                if (stringResponseBean.getCode() == 0) {
                    startDown();
                } else {
                    showMessage("获取验证码失败！请稍后重试");
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    private void initListener() {
        //设置输入完成的监听
        codeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Checked on every completed input. With 4 or more digits the button is enabled;
                // with fewer it returns to the disabled grey look.
                if (codeView.getCurrentInputNumber() >= 4) {
                    btnContinue.setBackground(getResources().getDrawable(R.drawable.bg_btn_login));
                    btnContinue.setEnabled(true);
                } else {
                    btnContinue.setBackground(getResources().getDrawable(R.drawable.bg_f2f2f2_solid_20));
                    btnContinue.setEnabled(false);
                }
            }

            @Override
            public void deleteContent() {
            }
        });

        btnContinue.setOnClickListener(v -> {
            // The code is read at click time, so whatever the view holds when the button is
            // pressed is what gets sent.
            String code = codeView.getInputContent();
            if (from == 0) {
                HttpManager.getInstance(this).login(phone, code, areaCode, "1", inviteCode, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        if (result == null) return;
                        LoginResponseBean loginResponseBean = GsonUtils.fromJson(result, LoginResponseBean.class);
                        // On code 0 the token and user id are saved right away, before the IM
                        // login, so they stay stored even if the IM login later fails.
                        if (loginResponseBean.getCode() == 0) {
                            //登录成功，存入accessKey
                            SPUtils.getInstance().put("token_key", loginResponseBean.getData().getLoginToken());
                            SPUtils.getInstance().put("USER_ID", loginResponseBean.getData().getId() + "");
                            // Closes the earlier login-flow screens and this one. The next screen
                            // is still started from this activity's context.
                            ActivityManagerUtil.getInstance().finishActivity(LoginActivity.class);
                            ActivityManagerUtil.getInstance().finishActivity(PhoneNumberActivity.class);
                            ActivityManagerUtil.getInstance().finishActivity(VerifyCodeActivity.class);
                            //网易云IM登录并跳转
                            nimLogin(loginResponseBean);

                            // nimLogin only starts an asynchronous IM login, so navigation happens
                            // without waiting for its result.
                            if (loginResponseBean.getData().isNewUser()) {
                                UserAvatarActivity.toActivity(mContext);
                            } else {
                                MainActivity.toActivity(VerifyCodeActivity.this);
                            }
                        } else {
                            showMessage("获取用户信息异常！");
                        }
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        // Falls back to a fixed message when the server sends no error text.
                        showMessage(TextUtils.isEmpty(errorMsg) ? "获取用户信息异常！" : errorMsg);
                    }
                });
            } else if (from == 1) {
                // In phone-change mode no token is stored. On success, listeners are told through
                // EventBus, and only the phone-number screen and this one are closed.
                HttpManager.getInstance(this).updatePhone(phone, code, areaCode, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        if (result == null) return;
                        LoginResponseBean loginResponseBean = GsonUtils.fromJson(result, LoginResponseBean.class);
                        if (loginResponseBean.getCode() == 0) {
                            ActivityManagerUtil.getInstance().finishActivity(PhoneNumberActivity.class);
                            EventBean bean = new EventBean();
                            bean.setContent(phone);
                            bean.setType(areaCode);
                            // Subscribers recognise the event by this tag and read the new phone
                            // from content and the area code from type.
                            bean.setTag("phone_change_bind_success");
                            EventBus.getDefault().post(bean);
                            finish();
                        } else {
                            showMessage("获取用户信息异常！");
                        }
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        showMessage(TextUtils.isEmpty(errorMsg) ? "获取用户信息异常！" : errorMsg);
                    }
                });
            } else if (from == 2) {
                // Sends the third-party id and token together with the phone and code. On success
                // it follows the same steps as the login branch: token storage, closing screens,
                // IM login and navigation.
                HttpManager.getInstance(this).bindPhone("1", thirdId, thirdToken, phone, code, areaCode, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        if (result == null) return;
                        LoginResponseBean loginResponseBean = GsonUtils.fromJson(result, LoginResponseBean.class);
                        if (loginResponseBean.getCode() == 0) {
                            //登录成功，存入accessKey
                            SPUtils.getInstance().put("token_key", loginResponseBean.getData().getLoginToken());
                            SPUtils.getInstance().put("USER_ID", loginResponseBean.getData().getId() + "");
                            ActivityManagerUtil.getInstance().finishActivity(LoginActivity.class);
                            ActivityManagerUtil.getInstance().finishActivity(PhoneNumberActivity.class);
                            ActivityManagerUtil.getInstance().finishActivity(VerifyCodeActivity.class);
                            //网易云IM登录并跳转
                            nimLogin(loginResponseBean);
                            if (loginResponseBean.getData().isNewUser()) {
                                UserAvatarActivity.toActivity(mContext);
                            } else {
                                MainActivity.toActivity(VerifyCodeActivity.this);
                            }
                        } else {
                            showMessage("获取用户信息异常！");
                        }
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        showMessage(TextUtils.isEmpty(errorMsg) ? "获取用户信息异常！" : errorMsg);
                    }
                });
            }

        });

        // The resend button calls the same request as the first send. startDown disables it during
        // the countdown, and onFinish enables it again.
        tvSendCode.setOnClickListener(v -> {
            getVerifyCode();
        });
    }

    /**
     * 网易云IM登录
     *
     * @param loginResponseBean
     */
    final void nimLogin(LoginResponseBean loginResponseBean) {
        LoginResponseBean.Data data = loginResponseBean.getData();
        // 登录
        NimUIKit.login(new LoginInfo(data.getId() + "", data.getRmToken(), null, 0), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                SPUtils.getInstance().put("token_key", data.getLoginToken());
                SPUtils.getInstance().put("USER_ID", data.getId() + "");
                SPUtils.getInstance().put("USER_NAME", data.getNickName());
                SPUtils.getInstance().put("USER_AVATAR", data.getAvatar());
                SPUtils.getInstance().put("im_token_key", data.getRmToken());
                DemoCache.setAccount(data.getId() + "");
            }

            @Override
            public void onFailed(int code) {
                showMessage("IM登录失败，请稍后重试");
            }

            @Override
            public void onException(Throwable excepiton) {
                showMessage("IM登录失败，请稍后重试");
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) { //解决EditText失去焦点，隐藏键盘；
        // Acts only on a finger-down event: when EditTextUtil.isShouldHideKeyboard returns true
        // for the focused view and this touch, the soft keyboard is hidden. The event is always
        // passed to super, so normal touch handling goes on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(view, ev)) {
                EditTextUtil.hideKeyboard(this, view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Disables and greys out the resend button, then runs the timer for 60000 ms, which drives
     * onTick and onFinish.
     */
    private void startDown() { //这里使用60S倒数
        tvSendCode.setText("重新获取");
        tvSendCode.setTextColor(getResources().getColor(R.color.text_B0B0B0));
        mDownTimer.startDown(60000L);
        tvSendCode.setEnabled(false);
    }

    @Override
    public void onTick(long l) {
        if (tvSecond != null) {
            // Turns the remaining milliseconds into whole seconds by integer division; for
            // example, 59500 ms shows 59.
            tvSecond.setText(getString(R.string.millis_resend, l / 1000));
        }
    }

    @Override
    public void onFinish() {
        // Stops the timer, gives the send button its normal colour back and enables it. The null
        // checks make a late callback do nothing once the views or the timer are gone.
        if (mDownTimer != null) {
            if (tvSendCode != null) {
                mDownTimer.stopDown();
                tvSendCode.setTextColor(getResources().getColor(R.color.text_main));
                tvSecond.setText("剩余0s");
                tvSendCode.setEnabled(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is torn down.
        if (mDownTimer != null) {
            mDownTimer.stopDown();
        }
        super.onDestroy();
    }
}
