/*
 * Rolls a TextSwitcher through a list of strings using a main-thread Handler. getResource shows
 * the first string at once and, when there are at least two, schedules mNext. mNext advances the
 * index, slides the next string in and reschedules itself. Steps are only scheduled while the view
 * is attached: onAttachedToWindow restarts the cycle and onDetachedFromWindow stops it.
 */
package com.alrador.boji.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * Single-line text that rolls upward through a list of strings (e.g. the search box hints), one
 * every few seconds, while the view is attached to a window.
 */
public class TextSwitcherUD extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * Pause between steps, counted from the previous setText, so each string stays about 3 s
     * including its 400 ms slide.
     */
    private static final long INTERVAL_MS = 3000;
    private static final long ANIM_MS = 400;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ArrayList<String> mList = new ArrayList<>();
    private int mIndex;
    private boolean mAttached;

    /**
     * Wraps the index; with three strings, index 2 goes to 0. With one string or none it neither
     * changes the text nor reposts, which ends the chain.
     */
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mList.size() > 1) {
                mIndex = (mIndex + 1) % mList.size();
                setText(mList.get(mIndex));
                mHandler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public TextSwitcherUD(Context context) {
        this(context, null);
    }

    public TextSwitcherUD(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // The new text slides up from one own height below into place while the old one slides up
        // by one height out of view.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_MS);
        return animation;
    }

    /**
     * Creates one line of the switcher (the switcher holds two and swaps between them).
     */
    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * Sets the strings to show, starting from the first.
     */
    public void getResource(ArrayList<String> list) {
        mHandler.removeCallbacks(mNext);
        // A null list counts as empty. The given list itself is kept, not copied, so later changes
        // to it show up in the rotation.
        mList = list == null ? new ArrayList<String>() : list;
        mIndex = 0;
        if (mList.isEmpty()) {
            // setCurrentText swaps without the slide, so the first string appears at once.
            setCurrentText("");
            return;
        }
        setCurrentText(mList.get(0));
        start();
    }

    private void start() {
        // Cancelling first keeps a second start, from a re-attach or a new list, from running two
        // chains at double speed.
        mHandler.removeCallbacks(mNext);
        if (mAttached && mList.size() > 1) {
            mHandler.postDelayed(mNext, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        // Resumes from the current index, not from the first string.
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        // The pending step is dropped so the handler no longer updates a detached view.
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
