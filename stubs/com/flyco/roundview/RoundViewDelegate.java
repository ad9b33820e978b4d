// Stand-in for the FlycoRoundView library (com.flyco.roundview, not served): the delegate that gives a
// RoundTextView / RoundRelativeLayout its background, a GradientDrawable with a fill colour, corner
// radius and stroke, and a second one for the pressed state when a pressed colour is set.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.alrador.boji.R;

public class RoundViewDelegate {

    private final View view;
    private int backgroundColor;
    private int backgroundPressColor;
    private boolean hasPressColor;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    private boolean radiusHalfHeight;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        backgroundColor = a.getColor(R.styleable.RoundView_rv_backgroundColor, Color.TRANSPARENT);
        hasPressColor = a.hasValue(R.styleable.RoundView_rv_backgroundPressColor);
        backgroundPressColor = a.getColor(R.styleable.RoundView_rv_backgroundPressColor, Color.TRANSPARENT);
        cornerRadius = a.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0);
        strokeColor = a.getColor(R.styleable.RoundView_rv_strokeColor, Color.TRANSPARENT);
        radiusHalfHeight = a.getBoolean(R.styleable.RoundView_rv_isRadiusHalfHeight, false);
        a.recycle();
    }

    boolean isRadiusHalfHeight() {
        return radiusHalfHeight;
    }

    /** Builds the background: the normal shape, and the pressed shape when a pressed colour is set. */
    public void setBgSelector() {
        float radius = radiusHalfHeight ? view.getHeight() / 2f : cornerRadius;
        GradientDrawable normal = shape(backgroundColor, radius);
        if (!hasPressColor) {
            view.setBackground(normal);
            return;
        }
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, shape(backgroundPressColor, radius));
        states.addState(new int[]{}, normal);
        view.setBackground(states);
    }

    private GradientDrawable shape(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }
}
