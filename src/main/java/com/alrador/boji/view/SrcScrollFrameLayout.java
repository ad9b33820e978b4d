package com.alrador.boji.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * A moving background: a frame whose first child (a tall picture) slowly slides up and back down
 * inside it. startScroll starts the motion (again from where it stands), stopScroll halts it.
 */
public class SrcScrollFrameLayout extends FrameLayout {
    /**
     * Time of one pass over the picture's overflow.
     */
    private static final long PASS_MILLIS = 20000L;

    private ValueAnimator animator;

    public SrcScrollFrameLayout(Context context) {
        this(context, null);
    }

    public SrcScrollFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SrcScrollFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startScroll() {
        stopScroll();
        if (getChildCount() == 0) {
            return;
        }
        final View child = getChildAt(0);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PASS_MILLIS);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> {
            int overflow = child.getHeight() - getHeight();
            child.setTranslationY(overflow > 0 ? -overflow * (float) a.getAnimatedValue() : 0f);
        });
        animator.start();
    }

    public void stopScroll() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        super.onDetachedFromWindow();
    }
}
