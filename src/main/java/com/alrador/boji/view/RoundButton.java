package com.alrador.boji.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alrador.boji.R;

/**
 * A button with fully rounded ends. A plain colour background from the layout is drawn rounded;
 * with no background it takes the app colour with white text. Drawable backgrounds are kept.
 */
public class RoundButton extends AppCompatTextView {

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        Drawable background = getBackground();
        if (background == null) {
            setTextColor(Color.WHITE);
            setBackground(rounded(ContextCompat.getColor(context, R.color.colorPrimary)));
        } else if (background instanceof ColorDrawable) {
            setBackground(rounded(((ColorDrawable) background).getColor()));
        }
    }

    private static GradientDrawable rounded(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        // Larger than any button height, so the ends are half circles.
        drawable.setCornerRadius(10000f);
        return drawable;
    }
}
