/*
 * Shows the settings screen for a one-to-one chat with the account passed as an intent extra. It
 * displays the peer's name and avatar and reloads both whenever the UIKit user-info or contact
 * observers report that account. The observers are registered in onCreate and unregistered in
 * onDestroy. Row taps open the profile, the alias editor (friends only), message search, the
 * report page or a picture picker, or they clear the history after confirmation. A picked image
 * path is posted on EventBus as a NimChatBg for subscribers to apply.
 */
package com.alrador.boji.netease.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.ReportActivity;
import com.alrador.boji.home.activity.UserCenterActivity;
import com.alrador.boji.netease.session.search.SearchMessageActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.module.NimChatBg;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.alrador.boji.util.GlideEngine;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;
import com.yyb.yyblib.widget.dialog.CommonDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class P2pChatSettingActivity extends BaseActivity {
    /**
     * Intent extra key shared by startActivity and initViewsAndEvents.
     */
    private static final String EXTRA_ACCOUNT = "EXTRA_ACCOUNT";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_avar)
    ImageView iv_avar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_title_container)
    LinearLayout ll_title_container;
    @BindView(R.id.v_bottom_line)
    View v_bottom_line;

    /**
     * Peer account read from the intent; every observer filters on it, and every row action uses
     * it.
     */
    private String account;

    /**
     * 启动Activity
     * @param context
     */
    public static void startActivity(Context context, String account) {
        Intent intent = new Intent();
        intent.setClass(context, P2pChatSettingActivity.class);
        intent.putExtra(EXTRA_ACCOUNT,account);
        context.startActivity(intent);
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color._fff8f8f8));
        tvTitle.setText("聊天设置");
        ll_title_container.setBackgroundResource(R.color.transparent);
        v_bottom_line.setVisibility(View.GONE);
        // Read before updateUserInfo, which needs it for both the name and the avatar lookup.
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        updateUserInfo(account);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_p2p_chat_setting;
    }

    private void updateUserInfo(String account){
        // The name is set at once from the helper, while the avatar waits for the asynchronous
        // lookup below.
        tv_name.setText(UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P));
        NimUIKit.getUserInfoProvider().getUserInfoAsync(account,
                new SimpleCallback<UserInfo>() {
                    @Override
                    public void onResult(boolean success, UserInfo user, int code) {
                        // Skips the avatar load if the activity has been destroyed by the time the
                        // lookup answers.
                        if(isDestroy){
                            return;
                        }
                        if(success){
                            Glide.with(mContext).load(user.getAvatar())
                                    .apply(new RequestOptions().error(R.mipmap.default_avatar).circleCrop())
                                    .into(iv_avar);
                        }else {
                            // The failure path uses the same options as the success path, so both
                            // give a circular crop with the default avatar as the error image.
                            Glide.with(mContext).load("")
                                    .apply(new RequestOptions().error(R.mipmap.default_avatar).circleCrop())
                                    .into(iv_avar);
                        }
                    }
                });
    }

    /**
     * Reloads the name and avatar only when the changed accounts include this peer; all other
     * accounts are ignored.
     */
    private UserInfoObserver userInfoObserver = new UserInfoObserver() {
        @Override
        public void onUserInfoChanged(List<String> accounts) {
            if (!accounts.contains(account)) {
                return;
            }
            updateUserInfo(account);
        }
    };

    /**
     * All four contact events are handled alike: if the list contains this peer, the name and
     * avatar are reloaded.
     */
    private ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            if (!accounts.contains(account)) {
                return;
            }
            updateUserInfo(account);
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            if (!accounts.contains(account)) {
                return;
            }
            updateUserInfo(account);
        }

        @Override
        public void onAddUserToBlackList(List<String> accounts) {
            if (!accounts.contains(account)) {
                return;
            }
            updateUserInfo(account);
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> accounts) {
            if (!accounts.contains(account)) {
                return;
            }
            updateUserInfo(account);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with registerObservers(false) in onDestroy.
        registerObservers(true);
    }

    @OnClick({R.id.back_iv, R.id.rl_info_container, R.id.rl_set_chat_bg, R.id.rl_search_chat_msg,
            R.id.rl_complaints,R.id.rl_clear_chat_msg,R.id.rl_set_remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv://返回
                finish();
                break;
            case R.id.rl_info_container://个人详细信息
                UserCenterActivity.toActivity(this,account);
                break;
            case R.id.rl_set_remark://备注
                // The alias editor opens only when the friend service reports this account as a
                // friend; otherwise a toast is shown.
                if(NIMClient.getService(FriendService.class).isMyFriend(account)){
                    NoteSettingActivity.startActivity(this,account);
                }else {
                    ToastHelper.showToast(this,"只有关注才可以修改TA的备注哦");
                }
                break;
            case R.id.rl_set_chat_bg://自定义聊天背景
                openPictureSelector();
                break;
            case R.id.rl_search_chat_msg://查找聊天记录
                //查找指定会话类型的聊天记录
                SearchMessageActivity.start(this, account, SessionTypeEnum.P2P);
                break;
            case R.id.rl_complaints://投诉
                // Passes the peer, the USER_ID string from SPUtils storage, and the fixed value
                // "5" to the report page.
                ReportActivity.toActivity(this,account, SPUtils.getInstance().getString("USER_ID"),"5");
                break;
            case R.id.rl_clear_chat_msg://清空聊天记录
                clearChatMsg(account);
                break;
        }
    }

    /**
     * 打开选择器，选择图片
     */
    private void openPictureSelector(){
        // Opens a single-choice image gallery with preview and a camera entry and with GIFs
        // hidden; the result returns to onActivityResult under request code 188.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setSelectionMode(1)// 单选
                .isPreviewImage(true)//是否可预览图片
                .isDisplayCamera(true)//是否显示拍照按钮
                .isGif(false)//是否显示gif图片
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 matches forResult in openPictureSelector; other request codes are left to the
        // superclass call above.
        if(requestCode == 188){
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // Only a selection of exactly one item is used; any other count leaves the background
            // unchanged.
            if(selectList.size() == 1){
                String selectPath = selectList.get(0).getRealPath();
                // An empty real path also skips the post.
                if(!TextUtils.isEmpty(selectPath)){
                    NimChatBg bg = new NimChatBg();
                    bg.setPath(selectPath);
                    // Posted on the default EventBus so subscribers can apply the background;
                    // nothing in this class applies it.
                    EventBus.getDefault().post(bg);
                }
            }

        }
    }

    /**
     * 注册监听器
     *
     * @param register
     */
    private void registerObservers(boolean register) {
        // The same flag registers or unregisters both observers, so the two always change
        // together.
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerObservers(false);
    }

    /**
     * 清空聊天记录
     * @param account
     */
    private void clearChatMsg(String account){
        // Confirmation dialog: cancel does nothing, and touches outside the dialog do not dismiss
        // it.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("提醒");
        dialog.setContent("确定要清空吗？");
        dialog.setOnCancelListener("取消",dialog1 -> {

        });
        dialog.setOnConfirmListener("确定",dialog1 -> {
            // Clears the stored history for this P2P session with the third argument set to true,
            // then tells message list panels for this account to drop the messages they show.
            NIMClient.getService(MsgService.class).clearChattingHistory(account, SessionTypeEnum.P2P,true);
            MessageListPanelHelper.getInstance().notifyClearMessages(account);
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
