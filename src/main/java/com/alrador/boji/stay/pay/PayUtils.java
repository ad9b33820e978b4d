/*
 * Holds one static WeChat-pay listener and forwards success, failure and cancel signals to it.
 * Each send method copies the field first and does nothing when no listener is set. Setting a new
 * listener replaces the old one.
 */
package com.alrador.boji.stay.pay;

public class PayUtils {

    /**
     * Static, so it outlives the screen that set it until destroyListener clears it.
     */
    static OnWXPayListener onWXPayListener;

    public static void setOnWXPayListener(OnWXPayListener onWXPayListener) {
        PayUtils.onWXPayListener = onWXPayListener;
    }

    public static void sendPaySuccess() {
        OnWXPayListener listener = onWXPayListener;
        if (listener != null) {
            listener.OnWXPaySuccess();
        }
    }

    public static void sendPayFailed() {
        OnWXPayListener listener = onWXPayListener;
        if (listener != null) {
            listener.OnWXPayFailed();
        }
    }

    public static void sendPayCancel() {
        OnWXPayListener listener = onWXPayListener;
        if (listener != null) {
            listener.OnWXPayCancel();
        }
    }

    public static void destroyListener() {
        onWXPayListener = null;
    }

    public interface OnWXPayListener {
        void OnWXPaySuccess();

        void OnWXPayFailed();

        void OnWXPayCancel();
    }
}
