package com.alrador.boji.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.PhoneNumberActivity;
import com.alrador.boji.bean.AuthBean;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.home.bean.UserInfoBean;
import com.alrador.boji.util.WeChatAuthUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号与安全: the bound phone (changed through PhoneNumberActivity from 1, then VerifyCodeActivity,
 * which posts "phone_change_bind_success") and binding WeChat (WeChat sign-in, then bindWx).
 */
public class AccountSafetyActivity extends BaseActivity implements WeChatAuthUtil.AuthListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;

    private WeChatAuthUtil weChatAuthUtil;

    /**
     * @param data the user's own profile; may be null while it has not loaded
     */
    public static void toActivity(Context context, UserInfoBean.Data data) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, AccountSafetyActivity.class);
            intent.putExtra("userInfo", data);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_account_safety;
    }

    @Override
    protected void initViewsAndEvents() {
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        weChatAuthUtil = new WeChatAuthUtil(this);
        UserInfoBean.Data data = (UserInfoBean.Data) getIntent().getSerializableExtra("userInfo");
        if (data != null) {
            tvPhone.setText(data.getPhone());
            tvWechat.setText(data.isIsBindWx() ? "已绑定" : "未绑定");
        }
        ivBack.setOnClickListener(v -> finish());
        rlPhone.setOnClickListener(v -> PhoneNumberActivity.toActivity(this, 1, "", ""));
        rlWechat.setOnClickListener(v -> weChatAuthUtil.sendAuth(this));
    }

    @Override
    public void authSuccess(AuthBean bean) {
        HttpManager.getInstance(this).bindWx(bean.getOpenid(), bean.getAccessToken(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) return;
                StringResponseBean responseBean = GsonUtils.fromJson(result, StringResponseBean.class);
                if (responseBean.getCode() == 0) {
                    tvWechat.setText("已绑定");
                    showMessage("绑定成功");
                    // SettingActivity reloads the profile it hands on here.
                    EventBean eventBean = new EventBean();
                    eventBean.setTag("user_info_edit_success");
                    EventBus.getDefault().post(eventBean);
                } else {
                    showMessage(TextUtils.isEmpty(responseBean.getMessage()) ? "绑定失败" : responseBean.getMessage());
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    @Override
    public void authFailed(String message) {
        showMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean event) {
        if (event.getTag().equals("phone_change_bind_success")) {
            tvPhone.setText(event.getContent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        weChatAuthUtil.release();
    }
}
