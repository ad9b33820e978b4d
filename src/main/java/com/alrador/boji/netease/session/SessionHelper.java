/*
 * Wires the app's chat behaviour into the NetEase UIKit and opens P2P and team chats by handing
 * them to it. The customization shared by every P2P chat is built on first use and then kept in a
 * static field, so all chats get the same single options button. The attachment parser and that
 * button are registered only once init has run.
 */
package com.alrador.boji.netease.session;

import android.content.Context;
import android.view.View;

import com.alrador.boji.netease.session.activity.P2pChatSettingActivity;
import com.alrador.boji.netease.session.extension.CustomAttachParser;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.ArrayList;

/**
 * Opens the app's chats through the UIKit. init() (called once after the IM is set up) registers
 * the app's custom attachments and the P2P chat's settings button, which opens
 * P2pChatSettingActivity for the chat's account.
 */
public class SessionHelper {

    /**
     * Built lazily by getP2pCustomization and reused afterwards; it stays null until init first
     * asks for it.
     */
    private static SessionCustomization p2pCustomization;

    public static void init() {
        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization());
    }

    /**
     * 单聊
     */
    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    /**
     * 群聊
     */
    public static void startTeamSession(Context context, String tid) {
        NimUIKit.startTeamSession(context, tid);
    }

    private static SessionCustomization getP2pCustomization() {
        if (p2pCustomization == null) {
            p2pCustomization = new SessionCustomization();
            // 聊天设置
            SessionCustomization.OptionsButton infoButton = new SessionCustomization.OptionsButton() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    // The UIKit supplies the session id of the chat the button was pressed in, and
                    // it is passed unchanged to the settings screen.
                    P2pChatSettingActivity.startActivity(context, sessionId);
                }
            };
            infoButton.iconId = android.R.drawable.ic_menu_more;
            ArrayList<SessionCustomization.OptionsButton> buttons = new ArrayList<>();
            buttons.add(infoButton);
            // This list replaces any buttons already on the customization, leaving exactly this
            // one.
            p2pCustomization.buttons = buttons;
        }
        return p2pCustomization;
    }
}
