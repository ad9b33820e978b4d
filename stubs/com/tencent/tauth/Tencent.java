// Stand-in for the QQ open SDK (com.tencent.tauth, not served). No QQ app runs here: whether QQ
// can take a share comes from the setting (system property) boji.qq.installed, default "true".
package com.tencent.tauth;

import android.content.Context;

public class Tencent {

    /** Whether the installed QQ can take a share. */
    public static boolean isSupportShareToQQ(Context context) {
        return qqInstalled();
    }

    /** Whether the installed QQ can post to QZone. */
    public static boolean isSupportPushToQZone(Context context) {
        return qqInstalled();
    }

    private static boolean qqInstalled() {
        return Boolean.parseBoolean(System.getProperty("boji.qq.installed", "true"));
    }
}
