package com.alrador.boji;

import android.app.Application;
import android.content.Context;

import com.alrador.boji.util.MyPreferences;
import com.alrador.boji.util.PushHelper;
import com.blankj.utilcode.util.Utils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;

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
        if (MyPreferences.getInstance(this).hasAgreePrivacyAgreement()) {
            initNeteaseSdk();
        }
    }

    /**
     * Sets up push and the IM SDK, once; later calls do nothing.
     */
    public synchronized void initNeteaseSdk() {
        if (sdkReady) {
            return;
        }
        sdkReady = true;
        PushHelper.init(this);
        NIMClient.initSDK();
        NimUIKit.init(this);
    }
}
