package com.alrador.boji;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alrador.boji.netease.DemoCache;
import com.alrador.boji.netease.session.SessionHelper;
import com.alrador.boji.util.MyPreferences;
import com.alrador.boji.util.PushHelper;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * The application. Push and the NetEase IM SDK collect device data, so they are set up only once
 * the user has agreed to the privacy policy: here at start when the agreement was given on an
 * earlier run, else from the agree button of the privacy dialog (initNeteaseSdk).
 */
public class BoJiApplication extends Application {
    private static BoJiApplication instance;

    private boolean sdkReady;

    public static BoJiApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        DemoCache.setContext(this);
        if (MyPreferences.getInstance(this).hasAgreePrivacyAgreement()) {
            initNeteaseSdk();
        }
    }

    /**
     * Sets up push and the IM SDK, once; later calls do nothing. A user still logged in from an
     * earlier run (user id and IM token stored) is logged in to the IM again.
     */
    public synchronized void initNeteaseSdk() {
        if (sdkReady) {
            return;
        }
        sdkReady = true;
        PushHelper.init(this);
        NIMClient.init(this, storedLoginInfo());
        NimUIKit.init(this);
        SessionHelper.init();
    }

    private LoginInfo storedLoginInfo() {
        String account = SPUtils.getInstance().getString("USER_ID");
        String token = SPUtils.getInstance().getString("im_token_key");
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)
                || TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
            return null;
        }
        DemoCache.setAccount(account);
        return new LoginInfo(account, token, null, 0);
    }
}
