/*
 * Places children in rows using one wrapping rule in both passes. A child starts a new row when it
 * is the first, or when its width plus margins would push the row past the width inside the
 * padding. onMeasure sums the row heights, each being the tallest child of its row, and stops
 * counting at the line limit. onLayout repeats the same walk with the final width and gives every
 * child past the limit an empty frame. GONE children take no room, and children need
 * MarginLayoutParams, which the layout-params overrides supply.
 */
package com.alrador.boji.view.taglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when one doesn't fit. With a line
 * limit set, children past the last allowed line are not shown.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Line limit; Integer.MAX_VALUE means no limit.
     */
    private int mMaxLines = Integer.MAX_VALUE;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows at most this many lines of children.
     */
    public void setMaxLines(int maxLines) {
        // Zero or a negative value removes the limit.
        mMaxLines = maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width bound, every child fits on one line.
        int available = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int maxLineWidth = 0;
        int height = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChildWithMargins subtracts the padding and the child's margins from the
            // parent spec.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // With 300 px available and children 120 px wide including margins, the first two
            // share a line at 240, and the third would make 360, so it opens line two. A child
            // wider than the whole width still gets a line of its own.
            if (lines == 0 || lineWidth + cw > available) {
                if (lines > 0) {
                    height += lineHeight;
                    maxLineWidth = Math.max(maxLineWidth, lineWidth);
                }
                // The previous line was just added above, so zeroing lineWidth and lineHeight
                // keeps the additions after the loop from counting it twice. The child that would
                // open the extra line, and every child after it, take no height.
                if (lines == mMaxLines) {
                    lineWidth = 0;
                    lineHeight = 0;
                    break;
                }
                lines++;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // Adds the last open line, which the loop only closes when a further line starts.
        height += lineHeight;
        maxLineWidth = Math.max(maxLineWidth, lineWidth);
        // EXACTLY takes the given width; otherwise the widest line plus padding is used, capped by
        // the bound under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY
                ? widthSize : maxLineWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Width inside the padding from the final bounds; rows break on the same test as in
        // onMeasure.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lines == 0 || x - getPaddingLeft() + cw > available) {
                if (lines > 0) {
                    y += lineHeight;
                }
                lines++;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            // lines counts the line this child opens or joins. Since lines never decreases, every
            // child after the first one past mMaxLines lands here too.
            if (lines > mMaxLines) {
                // Past the line limit: laid out empty, so it isn't drawn.
                child.layout(0, 0, 0, 0);
                continue;
            }
            // cw already holds the margins, so the child sits after its left and top margin and x
            // advances by its full width with margins.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads the margin attributes from XML, so layout_margin on a child takes effect.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params failing this check are converted by generateLayoutParams(LayoutParams) when a
        // child is added, so the casts in onMeasure and onLayout hold.
        return p instanceof MarginLayoutParams;
    }
}
