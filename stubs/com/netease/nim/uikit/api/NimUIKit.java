// Stand-in for the NetEase IM UIKit (not served; no chat screens here): login through the SDK
// stand-in, the account in use, the user-info and contact observables, the app's session
// customisation, and the sessions the app opens. Starting a session records it (id, type and the
// customisation it opens with) and opens no screen; the chat background the app sets (NimChatBg
// on EventBus) is kept for the session opened last.
package com.netease.nim.uikit.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.business.session.module.NimChatBg;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class NimUIKit {
    private static Context context;
    private static String account;
    private static SessionCustomization commonP2PSessionCustomization;
    private static SessionCustomization commonTeamSessionCustomization;
    private static String lastSessionId;
    private static SessionTypeEnum lastSessionType;
    private static SessionCustomization lastSessionCustomization;
    private static final Map<String, String> chatBackgrounds = new HashMap<>();
    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();
    private static final ContactChangedObservable contactChangedObservable = new ContactChangedObservable();
    private static final ChatBgKeeper chatBgKeeper = new ChatBgKeeper();

    private static final IUserInfoProvider userInfoProvider = new IUserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String account) {
            return NIMClient.getService(UserService.class).getUserInfo(account);
        }

        @Override
        public void getUserInfoAsync(final String account, final SimpleCallback<UserInfo> callback) {
            final UserInfo user = getUserInfo(account);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (user != null) {
                        callback.onResult(true, user, ResponseCode.RES_SUCCESS);
                    } else {
                        callback.onResult(false, null, ResponseCode.RES_ENONEXIST);
                    }
                }
            });
        }
    };

    /** Receives the chat background the app posts and keeps it for the session opened last. */
    public static class ChatBgKeeper {
        @Subscribe
        public void onChatBg(NimChatBg bg) {
            chatBackgrounds.put(sessionKey(lastSessionId, lastSessionType), bg.getPath());
        }
    }

    /**
     * Sets the UIKit up; called once after NIMClient.init. An account the SDK logged in at init
     * becomes the UIKit's account.
     */
    public static void init(Context context) {
        NimUIKit.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (account == null) {
            account = NIMClient.getService(AuthService.class).getLoginAccount();
        }
        if (!EventBus.getDefault().isRegistered(chatBgKeeper)) {
            EventBus.getDefault().register(chatBgKeeper);
        }
    }

    public static Context getContext() {
        return context;
    }

    /** Logs in through the SDK; on success the account becomes the UIKit's account. */
    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                setAccount(param.getAccount());
                if (callback != null) {
                    callback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
        return future;
    }

    /** Forgets the UIKit's account and its sessions (the SDK logout is AuthService.logout). */
    public static void logout() {
        account = null;
        lastSessionId = null;
        lastSessionType = null;
        lastSessionCustomization = null;
        chatBackgrounds.clear();
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return userInfoObservable;
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return contactChangedObservable;
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return commonP2PSessionCustomization;
    }

    public static void setCommonTeamSessionCustomization(SessionCustomization customization) {
        commonTeamSessionCustomization = customization;
    }

    public static SessionCustomization getCommonTeamSessionCustomization() {
        return commonTeamSessionCustomization;
    }

    /** Opens the one-to-one chat with the account, with the common P2P customisation. */
    public static void startP2PSession(Context context, String account) {
        startChatting(context, account, SessionTypeEnum.P2P, commonP2PSessionCustomization);
    }

    /** Opens the team chat, with the common team customisation. */
    public static void startTeamSession(Context context, String tid) {
        startChatting(context, tid, SessionTypeEnum.Team, commonTeamSessionCustomization);
    }

    public static void startChatting(Context context, String id, SessionTypeEnum sessionType,
                                     SessionCustomization customization) {
        lastSessionId = id;
        lastSessionType = sessionType;
        lastSessionCustomization = customization;
    }

    public static String getLastSessionId() {
        return lastSessionId;
    }

    public static SessionTypeEnum getLastSessionType() {
        return lastSessionType;
    }

    public static SessionCustomization getLastSessionCustomization() {
        return lastSessionCustomization;
    }

    /** The background picture path set for the session, or null. */
    public static String getChatBackground(String sessionId, SessionTypeEnum sessionType) {
        return chatBackgrounds.get(sessionKey(sessionId, sessionType));
    }

    private static String sessionKey(String id, SessionTypeEnum type) {
        return type + "/" + id;
    }
}
