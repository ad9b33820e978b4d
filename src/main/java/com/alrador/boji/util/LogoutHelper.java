package com.alrador.boji.util;

import com.alrador.boji.netease.DemoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * Logs the IM out and clears the IM state of the account (after the app's own login state has
 * been cleared).
 */
public class LogoutHelper {

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        NimUIKit.logout();
        // Friends and chat history belong to the account that was logged in.
        NIMClient.getService(FriendService.class).clear();
        NIMClient.getService(MsgService.class).clearAll();
        DemoCache.clear();
    }
}
