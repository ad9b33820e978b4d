package com.alrador.boji.netease.config.preference;

import com.blankj.utilcode.util.SPUtils;
import com.netease.nimlib.sdk.NIMClient;

/**
 * IM settings kept on the device: whether new IM messages raise a notice (on by default).
 */
public class UserPreferences {

    private static final String PREFERENCES = "nim_user_preferences";

    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";

    public static boolean getNotificationToggle() {
        return SPUtils.getInstance(PREFERENCES).getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /**
     * Stores the choice and applies it to the IM at once.
     */
    public static void setNotificationToggle(boolean on) {
        SPUtils.getInstance(PREFERENCES).put(KEY_NOTIFICATION_TOGGLE, on);
        NIMClient.toggleNotification(on);
    }
}
