package com.yyb.yyblib.util;

import android.os.SystemClock;

/**
 * Guards against repeated taps. Despite the names, both methods return true when the tap is
 * allowed, that is when enough time has passed since the last allowed tap, and false for a tap
 * that comes too soon after it. Callers run their action inside {@code if (ClickUtils.isFastClick())}.
 */
public class ClickUtils {
    /** Minimum time between two allowed taps for {@link #isFastClick()}, in milliseconds. */
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /** Minimum time between two allowed taps for {@link #isFastClickShort()}, in milliseconds. */
    private static final long MIN_CLICK_DELAY_TIME_SHORT = 500;

    /** Far in the past, so that the very first tap is always allowed. */
    private static long lastClickTime = Long.MIN_VALUE / 2;
    private static long lastClickTimeShort = Long.MIN_VALUE / 2;

    private ClickUtils() {
    }

    /**
     * @return true when at least one second has passed since the last tap this method allowed
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * @return true when at least half a second has passed since the last tap this method allowed
     */
    public static synchronized boolean isFastClickShort() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTimeShort >= MIN_CLICK_DELAY_TIME_SHORT) {
            lastClickTimeShort = now;
            return true;
        }
        return false;
    }
}
