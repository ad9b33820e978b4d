// Stand-in for the AMap location SDK (com.amap.api.location, not served). No positioning runs
// here: startLocation() reports the position held in the settings (system properties, read at each
// fix) to the listener on the main thread, once (setOnceLocation(true)) or every interval:
//   boji.lat, boji.lng            latitude / longitude (default 39.908692, 116.397477, Beijing)
//   boji.country, boji.province, boji.city, boji.district, boji.address, boji.poi
//                                 address parts (default 中国 / 北京市 / 北京市 / 东城区 /
//                                 北京市东城区东长安街 / 天安门)
//   boji.location.error           a non-zero error code makes every fix fail with it (default 0)
// A fix fails with error 12 when the app holds neither location permission. Creating a client
// needs the privacy consent (here, or via ServiceSettings / MapsInitializer) and throws otherwise.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;

public class AMapLocationClient {
    private static volatile boolean privacyContains;
    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation lastKnownLocation;
    private boolean started;
    private boolean destroyed;

    public AMapLocationClient(Context context) throws Exception {
        if (!(isPrivacyAgreed() || ServiceSettings.isPrivacyAgreed() || MapsInitializer.isPrivacyAgreed())) {
            throw new Exception("请先调用隐私合规接口 updatePrivacyShow / updatePrivacyAgree");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** Stand-in getter: consent recorded through this class. */
    public static boolean isPrivacyAgreed() {
        return privacyContains && privacyShown && privacyAgreed;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void startLocation() {
        if (destroyed) {
            return;
        }
        handler.removeCallbacks(fixTask);
        started = true;
        handler.post(fixTask);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(fixTask);
    }

    public void onDestroy() {
        stopLocation();
        destroyed = true;
        listener = null;
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    private final Runnable fixTask = new Runnable() {
        @Override
        public void run() {
            if (!started || destroyed) {
                return;
            }
            AMapLocation fix = takeFix(context);
            if (fix.getErrorCode() == 0) {
                lastKnownLocation = fix;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(fix);
            }
        }
    };

    /**
     * Stand-in: one fix from the settings (see the top of this file); the map stand-in's
     * my-location uses it too.
     */
    public static AMapLocation takeFix(Context context) {
        AMapLocation fix = new AMapLocation("lbs");
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        int error = Integer.parseInt(System.getProperty("boji.location.error", "0").trim());
        if (error == 0 && !hasLocationPermission(context)) {
            error = AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION;
        }
        if (error != 0) {
            fix.setErrorCode(error);
            fix.setErrorInfo(error == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION
                    ? "缺少定位权限" : "定位失败");
            return fix;
        }
        fix.setLatitude(Double.parseDouble(System.getProperty("boji.lat", "39.908692").trim()));
        fix.setLongitude(Double.parseDouble(System.getProperty("boji.lng", "116.397477").trim()));
        fix.setAccuracy(30f);
        fix.setCountry(System.getProperty("boji.country", "中国"));
        fix.setProvince(System.getProperty("boji.province", "北京市"));
        fix.setCity(System.getProperty("boji.city", "北京市"));
        fix.setDistrict(System.getProperty("boji.district", "东城区"));
        fix.setAddress(System.getProperty("boji.address", "北京市东城区东长安街"));
        fix.setPoiName(System.getProperty("boji.poi", "天安门"));
        return fix;
    }

    private static boolean hasLocationPermission(Context context) {
        if (context == null) {
            return false;
        }
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
