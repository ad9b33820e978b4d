// Stand-in for the XUI library (com.xuexiang.xui, not served): XRangeSlider, a two-thumb range picker of
// whole numbers from xrs_min (default 0) up to setMax (xrs_max, default 100). It hands on to the Material
// RangeSlider; OnRangeSliderListener hears the thumb the user moves.
package com.xuexiang.xui.widget.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.alrador.boji.R;
import com.google.android.material.slider.RangeSlider;

import java.util.Arrays;
import java.util.List;

public class XRangeSlider extends FrameLayout {

    public interface OnRangeSliderListener {
        void onMaxChanged(XRangeSlider slider, int maxValue);

        void onMinChanged(XRangeSlider slider, int minValue);
    }

    private final RangeSlider slider;
    private final int min;
    private int max;
    private int selectedMin;
    private int selectedMax;
    private OnRangeSliderListener listener;

    public XRangeSlider(Context context) {
        this(context, null);
    }

    public XRangeSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRangeSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XRangeSlider);
        min = a.getInt(R.styleable.XRangeSlider_xrs_min, 0);
        max = a.getInt(R.styleable.XRangeSlider_xrs_max, 100);
        a.recycle();
        slider = new RangeSlider(materialContext(context));
        slider.setStepSize(1f);
        selectedMin = min;
        selectedMax = Math.max(min, max);
        applyRange();
        slider.addOnChangeListener((rangeSlider, value, fromUser) -> {
            List<Float> values = rangeSlider.getValues();
            int newMin = Math.round(Math.min(values.get(0), values.get(1)));
            int newMax = Math.round(Math.max(values.get(0), values.get(1)));
            boolean minMoved = newMin != selectedMin;
            boolean maxMoved = newMax != selectedMax;
            selectedMin = newMin;
            selectedMax = newMax;
            if (!fromUser || listener == null) {
                return;
            }
            if (minMoved) {
                listener.onMinChanged(this, newMin);
            }
            if (maxMoved) {
                listener.onMaxChanged(this, newMax);
            }
        });
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The Material slider needs a MaterialComponents theme; other themes get one laid over them. */
    private static Context materialContext(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{com.google.android.material.R.attr.isMaterialTheme});
        boolean material = a.getBoolean(0, false);
        a.recycle();
        return material ? context
                : new ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light_Bridge);
    }

    public void setMax(int max) {
        this.max = max;
        selectedMin = clamp(selectedMin);
        selectedMax = clamp(selectedMax);
        applyRange();
    }

    /** Puts the thumbs on start and end (held within the range); the listener is not called for it. */
    public void setStartingMinMax(int start, int end) {
        selectedMin = clamp(Math.min(start, end));
        selectedMax = clamp(Math.max(start, end));
        applyRange();
    }

    public int getSelectedMin() {
        return selectedMin;
    }

    public int getSelectedMax() {
        return selectedMax;
    }

    public void setOnRangeSliderListener(OnRangeSliderListener listener) {
        this.listener = listener;
    }

    private int clamp(int value) {
        return Math.max(min, Math.min(Math.max(min, max), value));
    }

    private void applyRange() {
        // The Material slider wants from < to, so an empty range (max <= min) still spans one step.
        slider.setValueFrom(min);
        slider.setValueTo(Math.max(min + 1, max));
        slider.setValues(Arrays.asList((float) selectedMin, (float) selectedMax));
    }
}
