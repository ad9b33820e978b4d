// Stand-in for the XUI library (com.xuexiang.xui, not served): what XUILinearLayout and XUIRelativeLayout
// share. Optional rounded corners (xui_radius, clipped through the view outline), a border drawn over
// the children (xui_borderWidth, default 1dp; xui_borderColor, default transparent) and the colour of
// the outline's shadow.
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.alrador.boji.R;

/**
 * Reads only xui_radius, xui_borderWidth and xui_borderColor in this stub; the XUILayoutHelper in
 * XUI also reads further XUILayout attributes such as xui_hideRadiusSide and xui_shadowElevation,
 * which are ignored here, so corners cannot be hidden per side and no elevation is set.
 */
class XUILayoutHelper {

    private final View owner;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int radius;
    private final int borderWidth;
    private int borderColor;

    XUILayoutHelper(View owner, Context context, AttributeSet attrs) {
        this.owner = owner;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XUILayout);
        radius = a.getDimensionPixelSize(R.styleable.XUILayout_xui_radius, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.XUILayout_xui_borderWidth,
                (int) (context.getResources().getDisplayMetrics().density + 0.5f));
        borderColor = a.getColor(R.styleable.XUILayout_xui_borderColor, Color.TRANSPARENT);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        owner.setWillNotDraw(false);
        if (radius > 0) {
            owner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            owner.setClipToOutline(true);
        }
    }

    void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        owner.invalidate();
    }

    void setShadowColor(int shadowColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            owner.setOutlineAmbientShadowColor(shadowColor);
            owner.setOutlineSpotShadowColor(shadowColor);
        }
        owner.invalidate();
    }

    /** Draws the border over the children. */
    void drawBorder(Canvas canvas) {
        if (borderWidth <= 0 || Color.alpha(borderColor) == 0) {
            return;
        }
        borderPaint.setColor(borderColor);
        float half = borderWidth / 2f;
        rect.set(half, half, owner.getWidth() - half, owner.getHeight() - half);
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
    }
}
