/*
 * Draws an emoji drawable as an inline image centred on the text's ascent-to-descent band, with
 * optional gaps to its left and right. getSize reserves the width and stretches the line's font
 * metrics to fit the image, and draw places it on the same centre line. Both read the drawable's
 * current bounds, so callers must set the bounds before the span is measured.
 */
package com.alrador.boji.friend.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 自定义对齐方式的专用于表情的ImageSpan
 */
public class CenterAlignImageSpan extends ImageSpan {
    private int mMarginLeft = 0;
    private int mMarginRight = 0;

    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }

    public CenterAlignImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    //增加控制表情图片左右间隔的功能
    public CenterAlignImageSpan(Drawable b, int verticalAlignment, int marginLeft, int marginRight) {
        super(b, verticalAlignment);
        mMarginLeft = marginLeft;
        mMarginRight = marginRight;
    }

    /**
     * 将图片绘制在文字行高的垂直中心
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        final float x1 = x + mMarginLeft;
        // Baseline y, plus the offset of the text centre, minus half the image height. With ascent
        // -40, descent 10 and a 30px image, the centre is 15 above the baseline and the image top
        // lands at y - 30. Only the left margin moves the image; the right margin only widens the
        // size getSize reports.
        canvas.translate(x1, y + (fmPaint.descent - (fmPaint.descent - fmPaint.ascent) / 2) - (b.getBounds().bottom - b.getBounds().top) / 2);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = fmPaint.ascent + fontHeight / 2;

            // Uses the same centre as draw. With the numbers above this gives ascent -30 and
            // descent 0, so an image taller than the font enlarges the line instead of overflowing
            // it.
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        //宽度包含左右间隔
        return mMarginLeft + rect.right + mMarginRight;
    }
}
