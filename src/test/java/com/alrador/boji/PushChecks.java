package com.alrador.boji;

import com.netease.nimlib.sdk.NIMClient;
import com.umeng.message.PushAgent;

import org.robolectric.RuntimeEnvironment;

/** What the push and IM stand-ins were told: whether the app set them up. */
final class PushChecks {
    private PushChecks() {
    }

    static boolean pushStarted() {
        return PushAgent.getInstance(RuntimeEnvironment.getApplication()).isRegistered();
    }

    static boolean imStarted() {
        return NIMClient.getContext() != null;
    }
}
