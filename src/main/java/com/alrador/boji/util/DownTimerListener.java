package com.alrador.boji.util;

/**
 * Callbacks of DownTimer, on the main thread.
 */
public interface DownTimerListener {
    /**
     * @param millisUntilFinished time left, in milliseconds
     */
    void onTick(long millisUntilFinished);

    void onFinish();
}
