/*
 * Privacy settings screen made of switches, backed in three ways. The message and recommend
 * switches are read from local preferences at start and written back on every change. The picture,
 * camera, mike, position and copy switches are only set on here and have no listener. The like,
 * comment and follow switches start from a server response. After that, any change to one of them
 * sends all three flags back together. The three is* fields hold those flags inverted from the
 * switches: true means closed, shown as an unchecked switch.
 */
package com.alrador.boji.home.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.home.bean.PrivacyBean;
import com.alrador.boji.home.bean.UserInfoBean;
import com.alrador.boji.netease.config.preference.UserPreferences;
import com.alrador.boji.view.SwitchButton;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

/**
 * Describe 私密设置
 */
public class SecretSettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.sw_message)
    SwitchButton swMessage;
    @BindView(R.id.sw_thumb)
    SwitchButton swThumb;
    @BindView(R.id.sw_comment)
    SwitchButton swComment;
    @BindView(R.id.sw_fans)
    SwitchButton swFans;
    @BindView(R.id.sw_pic)
    SwitchButton swPic;
    @BindView(R.id.sw_camera)
    SwitchButton swCamera;
    @BindView(R.id.sw_mike)
    SwitchButton swMike;
    @BindView(R.id.sw_pos)
    SwitchButton swPos;
    @BindView(R.id.sw_copy)
    SwitchButton swCopy;
    @BindView(R.id.sw_recommend)
    SwitchButton swRecommend;

    private UserInfoBean.Data mUserInfoBean;
    private boolean isThumb;   //默认开启状态
    private boolean isComment;//默认开启状态
    private boolean isFans;   //默认开启状态
    /**
     * Stays false until a privacy response has been parsed. changeState sends nothing while it is
     * false.
     */
    private boolean isPrivacyLoaded;


    public static void toActivity(Context context, UserInfoBean.Data data) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, SecretSettingActivity.class);
            // The extra is read back with getSerializableExtra and cast, so UserInfoBean.Data has
            // to be Serializable.
            intent.putExtra("userInfo", data);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);

        mUserInfoBean = (UserInfoBean.Data) getIntent().getSerializableExtra("userInfo");

        //默认开启状态
        swCamera.setChecked(true);
        swCopy.setChecked(true);
        // The message switch shows the stored notification toggle, and its listener writes the
        // toggle back.
        swMessage.setChecked(UserPreferences.getNotificationToggle());
        swMike.setChecked(true);
        swPic.setChecked(true);
        swPos.setChecked(true);

        String privacyRecommend = SPUtils.getInstance().getString("isPrivacyRecommend");
        // A stored "1" means recommend is off. For example, "1" leaves the switch unchecked, while
        // "0" or no stored value shows it checked.
        swRecommend.setChecked(!"1".equals(privacyRecommend));
        getPrivacyState();
        // Listeners are attached only after all the initial setChecked calls above, so setting
        // those start values runs no listener.
        setListener();
    }

    private void getPrivacyState() {
        HttpManager.getInstance(mContext).getUSerPrivacy(new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // For a null result the three switches keep their current state and
                // isPrivacyLoaded stays false, so later toggles are not sent.
                if (result == null) {
                    return;
                }

                PrivacyBean mPrivacyBean = GsonUtils.fromJson(result, PrivacyBean.class);
                PrivacyBean.Data.InteractivePrivacy interactivePrivacy = mPrivacyBean.getData().getInteractivePrivacy();
                // The server sends close flags and the switches show the opposite. For example,
                // isClosePraise true gives isThumb true and an unchecked swThumb.
                isThumb = interactivePrivacy.isClosePraise();
                isComment = interactivePrivacy.isCloseComment();
                isFans = interactivePrivacy.isCloseFollow();
                swThumb.setChecked(!interactivePrivacy.isClosePraise());
                swComment.setChecked(!interactivePrivacy.isCloseComment());
                swFans.setChecked(!interactivePrivacy.isCloseFollow());
                // This is set only after the three setChecked calls. If those calls fire the
                // listeners, changeState still sees false and does not send the loaded values back
                // to the server.
                isPrivacyLoaded = true;
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

            }
        });
    }

    private void setListener() {
        ivBack.setOnClickListener(v -> finish());

        swMessage.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                UserPreferences.setNotificationToggle(isChecked);
            }
        });

        swRecommend.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Checked stores "0" and unchecked stores "1", the inverse of the read in
                // initViewsAndEvents.
                SPUtils.getInstance().put("isPrivacyRecommend", isChecked ? "0" : "1");
            }
        });

        swThumb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The switch state is turned back into a close flag: switching likes on gives
                // isThumb false.
                isThumb = !isChecked;
                changeState();
            }
        });
        swComment.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isComment = !isChecked;
                changeState();
            }
        });
        swFans.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isFans = !isChecked;
                changeState();
            }
        });
    }

    private void changeState() {
        // All three flags are sent together on any single change, so each field must hold its
        // latest value. Nothing is sent until the privacy response has set them.
        if (!isPrivacyLoaded) {
            return;
        }
        // The first two arguments are always true, and the last three are the close flags. Both
        // callbacks are empty, so a failed update does not move the switch back.
        HttpManager.getInstance(mContext).updateUSerPrivacy(true, true, isThumb, isComment, isFans, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_secret_setting;
    }
}
