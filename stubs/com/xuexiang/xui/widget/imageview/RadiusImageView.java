// Stand-in for the XUI library (com.xuexiang.xui, not served): RadiusImageView, an ImageView clipped to
// a circle (riv_is_circle) or to rounded corners (riv_corner_radius); the clipping is the view outline's.
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.alrador.boji.R;

/**
 * Clips the image to a centred circle or a rounded rectangle through the view outline. Border,
 * selection and other XUI attributes are not read here, so those effects never draw.
 */
public class RadiusImageView extends AppCompatImageView {

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView);
        final boolean circle = a.getBoolean(R.styleable.RadiusImageView_riv_is_circle, false);
        final int cornerRadius = a.getDimensionPixelSize(R.styleable.RadiusImageView_riv_corner_radius, 0);
        a.recycle();
        if (circle || cornerRadius > 0) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int w = view.getWidth();
                    int h = view.getHeight();
                    if (circle) {
                        int d = Math.min(w, h);
                        outline.setOval((w - d) / 2, (h - d) / 2, (w + d) / 2, (h + d) / 2);
                    } else {
                        outline.setRoundRect(0, 0, w, h, cornerRadius);
                    }
                }
            });
            setClipToOutline(true);
        }
    }
}
