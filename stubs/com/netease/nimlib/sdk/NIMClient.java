// Stand-in for the NetEase IM SDK (nimlib, not served): the SDK entry. getService hands out one
// in-memory service object per class (AuthService, FriendService, TeamService, MsgService,
// UserService); nothing leaves the process.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static Context context;
    private static boolean notificationOn = true;

    /**
     * Sets the SDK up. A LoginInfo with account and token (the one kept from the last login) logs
     * in at once, as the SDK's automatic login does; null starts logged out.
     */
    public static void init(Context context, LoginInfo autoLogin) {
        NIMClient.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (autoLogin != null) {
            getService(AuthService.class).login(autoLogin);
        }
    }

    public static Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no service " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }

    /** Whether new IM messages raise a status-bar notice. */
    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static boolean isNotificationOn() {
        return notificationOn;
    }
}
