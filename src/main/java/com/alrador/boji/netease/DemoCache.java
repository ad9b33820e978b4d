package com.alrador.boji.netease;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * The IM state of the app: the application context and the IM account logged in (the user id as
 * a string). Set at start and by the login screens once the IM login succeeds; cleared on logout.
 */
public class DemoCache {

    private static Context context;

    private static String account;

    public static void clear() {
        account = null;
    }

    public static String getAccount() {
        return account;
    }

    /**
     * Also hands the account to the UIKit, which shows chats for it.
     */
    public static void setAccount(String account) {
        DemoCache.account = account;
        NimUIKit.setAccount(account);
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }
}
