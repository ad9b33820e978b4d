/*
 * Keeps a single boolean and draws it as a right-aligned track in the app colour when on or light
 * grey when off, with a white thumb at the matching end. Taps reach toggle through a click
 * listener set in the constructor. toggle changes the state through setChecked, which redraws only
 * on a real change, and then notifies the listener. onMeasure asks for 50 x 30 dp plus padding
 * unless the parent sets the size.
 */
package com.alrador.boji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.core.content.ContextCompat;

import com.alrador.boji.R;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A tap toggles it and reports the
 * new state to the OnCheckedChangeListener; setChecked only shows a state (e.g. one loaded from
 * the server) and reports nothing, so loading settings sends no changes back.
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mOnColor;
    private final int mOffColor = Color.parseColor("#E5E5E5");
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOnColor = ContextCompat.getColor(context, R.color.colorPrimary);
        setClickable(true);
        setFocusable(true);
        // This is the view's single click listener; a later setOnClickListener call replaces it,
        // and taps then stop toggling.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current state again does nothing, so no redraw happens.
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        // The listener receives the state after the change: toggling from off reports true.
        setChecked(!mChecked);
        if (mListener != null) {
            mListener.onCheckedChanged(this, mChecked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // At density 2 this asks for 100 x 60 px plus padding; resolveSize lets an exact or
        // tighter parent size win.
        int width = resolveSize((int) (50 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The track keeps a 5:3 shape at the right end of the view.
        float width = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), height * 5f / 3f);
        // The track is pushed to the right edge; a 200 x 60 view without padding gives width
        // min(200, 100) = 100 and left = 100.
        left = getWidth() - getPaddingRight() - width;
        // No room after padding leaves nothing to draw.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Half the height makes the track's ends semicircles and places the thumb's centre one
        // radius in from either end.
        float radius = height / 2f;
        mRect.set(left, top, left + width, top + height);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mChecked ? mOnColor : mOffColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The thumb is 8% of the height smaller than the track's end: at height 60 its radius is
        // 30 - 4.8 = 25.2, leaving a ring of track colour around it.
        float inset = height * 0.08f;
        // When on, the thumb sits at the right end; when off, at the left.
        float cx = mChecked ? left + width - radius : left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, radius - inset, mPaint);
    }
}
