package com.yyb.yyblib.util;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;

/**
 * Ends the local login: forgets the stored session and shows the login screen.
 */
public class LoginOutUtil {
    /** The app's login screen, opened by name so this library does not depend on the app. */
    private static final String LOGIN_ACTIVITY = "com.alrador.boji.activity.LoginActivity";

    /** Keys of the default SPUtils store that make up the login state. */
    private static final String[] LOGIN_KEYS = {"token_key", "USER_ID", "USER_NAME", "USER_AVATAR", "im_token_key"};

    private LoginOutUtil() {
    }

    /**
     * Clears the login state (token, user id, name, avatar and IM token) and opens the login
     * screen as a new task, closing every other screen.
     */
    public static void logoutClear(Context context) {
        SPUtils sp = SPUtils.getInstance();
        for (String key : LOGIN_KEYS) {
            sp.remove(key, true);
        }
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), LOGIN_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
