// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): entry point for platform
// checks and third-party sign-in. No WeChat or QQ app runs here, so:
// - isInstall answers from the settings (system properties) boji.wx.installed (WEIXIN, WEIXIN_CIRCLE)
//   and boji.qq.installed (QQ, QZONE), both default "true";
// - getPlatformInfo(WEIXIN) answers onComplete with the identity held in the settings boji.wx.openid,
//   boji.wx.access_token, boji.wx.name, boji.wx.iconurl, boji.wx.uid (default: the openid) and
//   boji.wx.gender, read at call time; onError when WeChat is set as not installed.
// Answers come on the main thread, after the call returns.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {
    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<SHARE_MEDIA> authorized = Collections.synchronizedSet(EnumSet.noneOf(SHARE_MEDIA.class));
    private UMShareConfig shareConfig = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Whether the platform's app is installed, from the settings boji.wx.installed / boji.qq.installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isPlatformInstalled(platform);
    }

    static boolean isPlatformInstalled(SHARE_MEDIA platform) {
        String key = platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE ? "boji.qq.installed" : "boji.wx.installed";
        return Boolean.parseBoolean(System.getProperty(key, "true"));
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config == null ? new UMShareConfig() : config;
    }

    public UMShareConfig getShareConfig() {
        return shareConfig;
    }

    /**
     * Signs in on the platform (when not yet authorised, or when the config asks for it each time)
     * and answers the user's identity: uid, name, gender, iconurl, openid, access_token.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onStart(platform);
                if (!isPlatformInstalled(platform)) {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable("没有安装应用"));
                    return;
                }
                if (platform != SHARE_MEDIA.WEIXIN) {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable("该平台不支持授权登录"));
                    return;
                }
                authorized.add(platform);
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, weChatIdentity());
            }
        });
    }

    private static Map<String, String> weChatIdentity() {
        Map<String, String> info = new HashMap<>();
        String openid = System.getProperty("boji.wx.openid", "wx-openid-local");
        String accessToken = System.getProperty("boji.wx.access_token", "wx-access-token-local");
        info.put("openid", openid);
        info.put("uid", System.getProperty("boji.wx.uid", openid));
        info.put("access_token", accessToken);
        info.put("accessToken", accessToken);
        info.put("name", System.getProperty("boji.wx.name", "微信用户"));
        info.put("iconurl", System.getProperty("boji.wx.iconurl", ""));
        info.put("gender", System.getProperty("boji.wx.gender", ""));
        return info;
    }

    /** Drops the platform's authorisation and answers onComplete (action ACTION_DELETE). */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                authorized.remove(platform);
                if (listener != null) {
                    listener.onStart(platform);
                    listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
                }
            }
        });
    }

    /** Stand-in getter: whether a sign-in on the platform succeeded and was not deleted since. */
    public boolean isAuthorized(SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    /**
     * Results from a platform's app come back here in the real SDK; no platform app runs here, so
     * there is never a pending result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops the callbacks of sign-ins not answered yet. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
