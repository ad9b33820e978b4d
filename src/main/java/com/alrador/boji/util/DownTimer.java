package com.alrador.boji.util;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

/**
 * A countdown that ticks once a second on the main thread (the SMS resend wait, a short animation
 * time). startDown starts a new countdown and drops a running one; stopDown stops it without
 * calling onFinish.
 */
public class DownTimer {
    private static final long INTERVAL = 1000L;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CountDownTimer timer;
    private DownTimerListener listener;

    public void setListener(DownTimerListener listener) {
        this.listener = listener;
    }

    public void startDown(final long millis) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start(millis);
        } else {
            mainHandler.post(() -> start(millis));
        }
    }

    private void start(long millis) {
        cancel();
        timer = new CountDownTimer(millis, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void stopDown() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cancel();
        } else {
            mainHandler.post(this::cancel);
        }
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
