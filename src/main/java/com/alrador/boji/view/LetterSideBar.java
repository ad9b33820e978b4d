/*
 * Spaces the labels of mLetters evenly down the view's padded height and maps a touch's y position
 * back to one of them. chooseIndex links drawing and touch handling. It picks the one label drawn
 * in the highlight colour and bold. It also stops repeat callbacks while a finger slides within
 * the same label. The listener receives the letter string on every press and on each label change
 * during a move.
 */
package com.alrador.boji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z index bar beside a sorted list. Touching or sliding over a letter reports it to the
 * listener (the list then jumps to the first entry of that letter); setChooseIndex highlights the
 * letter of the list's first visible entry.
 */
public class LetterSideBar extends View {

    /**
     * Drawing and hit-testing both divide by this array's length, currently 27 entries, so cell
     * count follows it.
     */
    public static String[] mLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 matches no index in onDraw, so no label is highlighted.
     */
    private int chooseIndex = -1;
    private OnTouchingLetterChangedListener listener;

    public LetterSideBar(Context context) {
        this(context, null);
    }

    public LetterSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setChooseIndex(int index) {
        if (index != chooseIndex) {
            chooseIndex = index;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return;
        }
        // Each label gets an equal slice; a padded height of 540 px gives 20 px per cell.
        float cell = height * 1f / mLetters.length;
        for (int i = 0; i < mLetters.length; i++) {
            paint.setColor(i == chooseIndex ? Color.rgb(254, 75, 106) : Color.rgb(80, 80, 80));
            paint.setFakeBoldText(i == chooseIndex);
            // Adds half the cell, then subtracts half of descent plus ascent (ascent is negative),
            // so the text's vertical centre sits in the middle of the cell.
            float y = getPaddingTop() + cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(mLetters[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int height = getHeight() - getPaddingTop() - getPaddingBottom();
            if (height > 0) {
                // With top padding 0, height 540 and y 250: 250 / 540 * 27 = 12.5, truncated to
                // 12, which is "M".
                int index = (int) ((event.getY() - getPaddingTop()) / height * mLetters.length);
                // Touches above or below the labels give indexes below 0 or above 26; clamping
                // keeps mLetters[index] in range.
                index = Math.max(0, Math.min(mLetters.length - 1, index));
                // ACTION_DOWN always reports, even on the already highlighted letter, so a fresh
                // tap still reaches the listener.
                if (index != chooseIndex || action == MotionEvent.ACTION_DOWN) {
                    setChooseIndex(index);
                    if (listener != null) {
                        listener.onTouchingLetterChanged(mLetters[index]);
                    }
                }
            }
            // Consuming DOWN is what makes the view receive the MOVE events that follow.
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            performClick();
        }
        // UP and CANCEL are consumed here; other actions fall to View's default handling.
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
