/*
 * Shows the settings screen. On start it subscribes to EventBus, prints the app version, wires
 * click handling and fetches the user profile into mData, which then fills the avatar and name.
 * onClick sends each row to another screen, a dialog, an update check, or one of two confirmed
 * logout requests whose replies go to LoginOutCallback or LoginOutUserCallback. Events with the
 * two profile-change tags fetch the profile again. onDestroy removes the subscription made in
 * initViewsAndEvents.
 */
package com.alrador.boji.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.WebActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.UpdateInfoModel;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.home.bean.UserInfoBean;
import com.alrador.boji.util.UpdateAppUtil;
import com.alrador.boji.util.UserDialog;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.CommonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;
import com.yyb.yyblib.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tag01)
    TextView tvTag01;
    @BindView(R.id.rl_account_safe)
    RelativeLayout rlAccountSafe;
    @BindView(R.id.rl_secret)
    RelativeLayout rlSecret;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.rl_secret_read)
    RelativeLayout rlSecretRead;
    @BindView(R.id.rl_user_read)
    RelativeLayout rlUserRead;
    @BindView(R.id.rl_kefu)
    RelativeLayout rlKefu;
    @BindView(R.id.tv_level_tip)
    TextView tvLevelTip;
    @BindView(R.id.rl_update_check)
    RelativeLayout rlUpdateCheck;
    @BindView(R.id.rl_login_out)
    RelativeLayout rlLoginOut;
    @BindView(R.id.rl_zhuxiao)
    RelativeLayout rlZhuxiao;

    /**
     * Profile from the last reply with code 0. It stays null until such a reply arrives and is
     * replaced on each later successful fetch.
     */
    private UserInfoBean.Data mData;

    /**
     * Starts the screen only when ClickUtils.isFastClickShort() returns true; otherwise the call
     * does nothing.
     */
    public static void toActivity(Context context) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, SettingActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViewsAndEvents() {
        // This must stay paired with the unregister in onDestroy, or EventBus keeps holding this
        // activity after it is destroyed.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);
        // The label is the fixed prefix plus "v" and the version name; for example, version name
        // 2.1.0 ends the text with v2.1.0.
        String currentVersionName = "当前版本号：v" + CommonUtil.getVersionName(this.mContext);
        tvLevelTip.setText(currentVersionName);
        // Listeners are set before the fetch starts, so rows can be tapped while mData is still
        // null.
        initListener();
        getUserData();
    }

    private void initListener() {
        ivBack.setOnClickListener(v -> finish());
        tvName.setOnClickListener(this);
        tvTag01.setOnClickListener(this);
        rlLoginOut.setOnClickListener(this);
        rlZhuxiao.setOnClickListener(this);
        rlAccountSafe.setOnClickListener(this);
        rlSecret.setOnClickListener(this);
        rlClearCache.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);
        rlKefu.setOnClickListener(this);
        rlUpdateCheck.setOnClickListener(this);
        rlSecretRead.setOnClickListener(this);
        rlUserRead.setOnClickListener(this);
    }

    /**
     * 获取用户信息
     */
    private void getUserData() {
        // The loading dialog is dismissed on both the success and the failure path, including when
        // the result is null.
        mLoadingDialog.show();
        HttpManager.getInstance(this).getUserData("", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                mLoadingDialog.dismiss();
                if (result == null) {
                    return;
                }
                // Only code 0 stores the data. Any other code keeps the previous mData and shows
                // the server message, or a fixed fallback text when that message is empty.
                UserInfoBean bean = GsonUtils.fromJson(result, UserInfoBean.class);
                if (bean.getCode() == 0) {
                    mData = bean.getData();
                    setUserData();
                } else {
                    showMessage(TextUtils.isEmpty(bean.getMessage()) ? "获取信息失败" : bean.getMessage());
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                mLoadingDialog.dismiss();
                showMessage(errorMsg);
            }
        });
    }

    private void setUserData() {
        // circleCrop makes the avatar round, and when loading fails Glide shows the default round
        // avatar instead.
        RequestOptions requestOptions = new RequestOptions().circleCrop();
        Glide.with(this).load(mData.getAvatar()).apply(requestOptions).error(R.mipmap.default_round_avatar).into(ivAvatar);
        tvName.setText(mData.getNickName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean event) {
        if (event.getTag().equals("user_info_edit_success") || event.getTag().equals("phone_change_bind_success")) {
            getUserData();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
            case R.id.tv_tag01:
                // The edit screen is given mData, so taps before the first successful fetch do
                // nothing.
                if (mData == null) {
                    return;
                }
                UserInfoEditActivity.toActivity(this,mData);
                break;
            case R.id.rl_zhuxiao:
                UserDialog dialog4 = new UserDialog(mContext);
                // The request is sent only from the confirm button; cancel just closes the dialog.
                // The token is read from SPUtils under "token_key" at the moment of confirming.
                dialog4.showBottomCommon("确认注销", "注销账号将导致您的账号数据丢失，是否注销当前账号？", "取消", "确定", view13 -> dialog4.dismiss(), view12 -> {
                    dialog4.dismiss();
                    HttpManager.getInstance(mContext).loginOutUser(SPUtils.getInstance().getString("token_key"), new LoginOutUserCallback(this));
                });
                break;
            case R.id.rl_login_out:
                UserDialog dialog3 = new UserDialog(mContext);
                dialog3.showBottomCommon("确认退出", "是否确认退出当前账号？", "取消", "确定", view13 -> dialog3.dismiss(), view12 -> {
                    dialog3.dismiss();
                    // Same flow as rl_zhuxiao, but this calls loginOut, and the reply goes to
                    // LoginOutCallback, which does not call LogoutHelper.
                    HttpManager.getInstance(mContext).loginOut(SPUtils.getInstance().getString("token_key"), new LoginOutCallback(this));
                });
                break;
            case R.id.rl_account_safe:
                // mData is passed as it stands, so it is null if no fetch has succeeded yet; the
                // same holds for the rl_secret row.
                AccountSafetyActivity.toActivity(this, mData);
                break;
            case R.id.rl_secret:
                SecretSettingActivity.toActivity(this, mData);
                break;
            case R.id.rl_clear_cache:
                ClearCacheActivity.toActivity(this);
                break;
            case R.id.rl_about_us:
                AboutUsActivity.toActivity(this);
                break;
            case R.id.rl_kefu:
                // A one-button dialog whose confirm action only dismisses it.
                CommonDialog dialog = new CommonDialog(this);
                dialog.setTitle("PAWS客服");
                dialog.setContent("PAWS客服联系电话13800000000");
                dialog.setOnConfirmListener("确认", dialog1 -> { dialog.dismiss(); });
                dialog.show();
                break;
            case R.id.rl_update_check:
                getCheckForceUpdate();
                break;
            case R.id.rl_secret_read:
                // Both agreement rows open WebActivity on a fixed page.
                WebActivity.startAction(mContext, "http://www.paws.example/agreement/privacy");
                break;
            case R.id.rl_user_read:
                WebActivity.startAction(mContext, "http://www.paws.example/agreement/agreement");
                break;
        }
    }

    /**
     * 检测版本更新
     */
    public void getCheckForceUpdate() {
        // A request failure is ignored here, so a failed check shows the user nothing.
        HttpManager.getInstance(mContext).getCheckForceUpdate(new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                try {
                    JSONObject mJson = new JSONObject(result);
                    // optString yields an empty string when "data" is missing, and Gson turns an
                    // empty string into null, so that case skips both branches below.
                    String data = mJson.optString("data");
                    UpdateInfoModel mUpdateInfoModel = new Gson().fromJson(data, UpdateInfoModel.class);
                    if (mUpdateInfoModel != null) {
                        // The model is replaced by what UpdateAppUtil.getUpdateInfo returns before
                        // its flag is read. A flag equal to "1" shows the up-to-date message; any
                        // other value, including null, passes the model to
                        // UpdateAppUtil.updateApp.
                        mUpdateInfoModel = UpdateAppUtil.getUpdateInfo(mContext, mUpdateInfoModel);
                        if ("1".equals(mUpdateInfoModel.getForceFlag())) {
                            showMessage("已经是最新版本");
                        } else {
                            UpdateAppUtil.updateApp(mContext, mUpdateInfoModel);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; no message reaches the user.
                    e.printStackTrace();
                }
            }
            @Override
            public void onReqFailed(int errorCode, String errorMsg) { }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy() and undoes the registration made in initViewsAndEvents.
        EventBus.getDefault().unregister(this);
    }
}
