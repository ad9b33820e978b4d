// Stand-in for the Umeng push SDK (com.umeng.message, not served). No push service runs here: the
// agent records what it is told (app starts, registration) and registers this install under a
// device token made once per install and kept in the app's shared preferences.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {
    private static final String PREFS = "umeng_push_stand_in";
    private static PushAgent instance;

    private final Context context;
    private int appStartCount;
    private boolean registered;
    private String registrationId;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Counts an app start (push statistics). */
    public synchronized void onAppStart() {
        appStartCount++;
    }

    /** Registers this install for push; the callback gets the device token on the main thread. */
    public void register(final IUmengRegisterCallback callback) {
        final String token;
        synchronized (this) {
            SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String saved = sp.getString("device_token", null);
            if (saved == null) {
                saved = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("device_token", saved).apply();
            }
            registrationId = saved;
            registered = true;
            token = saved;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(token);
                }
            });
        }
    }

    /** The device token of this install, or "" before register. */
    public synchronized String getRegistrationId() {
        return registrationId == null ? "" : registrationId;
    }

    /** Stand-in getter: how many times onAppStart was called in this process. */
    public synchronized int getAppStartCount() {
        return appStartCount;
    }

    /** Stand-in getter: whether register was called in this process. */
    public synchronized boolean isRegistered() {
        return registered;
    }
}
