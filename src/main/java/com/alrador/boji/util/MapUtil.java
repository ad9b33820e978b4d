package com.alrador.boji.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Hands route planning over to the Gaode (AMap) app.
 */
public class MapUtil {
    /** Package name of the Gaode map app. */
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";

    private MapUtil() {
    }

    /** @return true when the Gaode map app is installed on the device */
    public static boolean isAMapInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PN_GAODE_MAP, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the Gaode app's route planner from a start to a destination (GCJ-02 coordinates).
     * A start of (0, 0) means "from where I am", so Gaode uses the current position.
     *
     * @param slat  start latitude, 0 for the current position
     * @param slon  start longitude, 0 for the current position
     * @param sname start name, may be null
     * @param dlat  destination latitude
     * @param dlon  destination longitude
     * @param dname destination name, may be null
     */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(Uri.encode(context.getPackageName()));
        if (slat != 0 || slon != 0) {
            uri.append("&slat=").append(slat).append("&slon=").append(slon);
            if (!TextUtils.isEmpty(sname)) {
                uri.append("&sname=").append(Uri.encode(sname));
            }
        }
        uri.append("&dlat=").append(dlat).append("&dlon=").append(dlon);
        if (!TextUtils.isEmpty(dname)) {
            uri.append("&dname=").append(Uri.encode(dname));
        }
        // dev=0: coordinates are already GCJ-02; t=0: driving.
        uri.append("&dev=0&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        intent.setPackage(PN_GAODE_MAP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
