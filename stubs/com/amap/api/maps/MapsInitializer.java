// Stand-in for the AMap map SDK (com.amap.api.maps, not served): records the user's privacy
// consent given to the map SDK (the location stand-in also accepts it, see AMapLocationClient).
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private static volatile boolean privacyContains;
    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;

    /**
     * @param isContains the app's privacy policy mentions the map SDK
     * @param isShow     the policy was shown to the user
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** Stand-in getter: the policy was shown (and names the SDK) and the user agreed. */
    public static boolean isPrivacyAgreed() {
        return privacyContains && privacyShown && privacyAgreed;
    }
}
