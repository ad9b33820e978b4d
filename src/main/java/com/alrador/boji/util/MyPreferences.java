package com.alrador.boji.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings file. For now it keeps whether the user has agreed to the privacy policy:
 * until then the first screen shows the privacy dialog and no push or IM SDK is started.
 */
public class MyPreferences {
    private static final String FILE_NAME = "boji_preferences";
    private static final String KEY_AGREE_PRIVACY = "agree_privacy_agreement";

    private static MyPreferences instance;
    private final Context appContext;
    private final SharedPreferences preferences;

    private MyPreferences(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized MyPreferences getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new MyPreferences(appContext);
        }
        return instance;
    }

    public boolean hasAgreePrivacyAgreement() {
        return preferences.getBoolean(KEY_AGREE_PRIVACY, false);
    }

    public void setAgreePrivacyAgreement(boolean agree) {
        preferences.edit().putBoolean(KEY_AGREE_PRIVACY, agree).apply();
    }
}
