// Stand-in for the XUI library (com.xuexiang.xui, not served): XUIRelativeLayout, a RelativeLayout with
// the rounded corners, border and shadow colour of XUILayoutHelper.
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Offers only setBorderColor and setShadowColor in this stub, unlike XUI's XUIRelativeLayout,
 * which also has setters such as setRadius and setShadowElevation.
 */
public class XUIRelativeLayout extends RelativeLayout {

    private final XUILayoutHelper helper;

    public XUIRelativeLayout(Context context) {
        this(context, null);
    }

    public XUIRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XUIRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new XUILayoutHelper(this, context, attrs);
    }

    public void setBorderColor(int borderColor) {
        helper.setBorderColor(borderColor);
    }

    public void setShadowColor(int shadowColor) {
        helper.setShadowColor(shadowColor);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        helper.drawBorder(canvas);
    }
}
