/*
 * Lays out the adapter's item views left to right, wrapping into lines, with one shared toggle
 * TextView always added as the last child. onMeasure measures every child and calls arrange, which
 * fills per-child left, top and shown arrays that onLayout then applies. Children not shown are
 * laid out with zero size. The toggle appears only when the items need more than two lines.
 * Unfolded, it follows all items; folded, it follows as many leading items as fit with it in two
 * lines. Tapping it flips the state and requests a new layout, while adapter data changes rebuild
 * every child.
 */
package com.alrador.boji.widget.flow;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Flow layout of a FlowAdapter's items (e.g. search history) that folds: while folded it shows
 * the first two lines and ends the second with a "▼" toggle when more items follow; unfolded it
 * shows all items and ends with "▲" to fold again.
 */
public class JDFoldLayout extends ViewGroup {

    /**
     * Number of lines visible when folded. It is also the threshold above which the toggle appears
     * at all.
     */
    private static final int FOLDED_LINES = 2;

    /**
     * 10 dp converted to pixels, used both between items on a line and between lines. At density 3
     * this is 30 px.
     */
    private final int mSpacing;
    /**
     * A single toggle view is reused across rebuilds. arrange relies on it being the last child.
     */
    private final TextView mToggle;
    private FlowAdapter mAdapter;
    /**
     * Not reset by rebuild, so new data keeps the current fold state.
     */
    private boolean mUnfolded;
    private final FlowAdapter.OnDataChangedListener mDataListener = new FlowAdapter.OnDataChangedListener() {
        @Override
        public void onDataChanged() {
            rebuild();
        }
    };

    public JDFoldLayout(Context context) {
        this(context, null);
    }

    public JDFoldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mSpacing = (int) (10 * density);
        mToggle = new TextView(context);
        mToggle.setGravity(Gravity.CENTER);
        mToggle.setTextColor(Color.parseColor("#969696"));
        mToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int pad = (int) (8 * density);
        mToggle.setPadding(pad, pad / 2, pad, pad / 2);
        mToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mUnfolded = !mUnfolded;
                // requestLayout runs onMeasure again, so arrange picks the new arrow and item set.
                requestLayout();
            }
        });
    }

    public void setAdapter(FlowAdapter adapter) {
        // Detaches from the previous adapter so that its later data changes no longer rebuild this
        // layout.
        if (mAdapter != null) {
            mAdapter.setOnDataChangedListener(null);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(mDataListener);
        }
        rebuild();
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        // Also removes the toggle, which is added back last below.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Object item = mAdapter.getItem(i);
            // Every rebuild creates a fresh view for each item through getView.
            View view = mAdapter.getView(this, item, i);
            mAdapter.initView(view, item, i);
            addView(view);
        }
        // The toggle is always the child at index getChildCount() - 1, even when it won't be
        // shown.
        addView(mToggle);
        requestLayout();
    }

    /**
     * Works out where the items (and the toggle, when needed) go and returns the height used.
     * Children marked false in shown are not laid out.
     */
    private int arrange(int available, int[] lefts, int[] tops, boolean[] shown) {
        // The item count excludes the toggle, the last child. If only the toggle is present,
        // itemCount is 0 and nothing is shown.
        int itemCount = getChildCount() - 1;
        for (int i = 0; i < itemCount; i++) {
            shown[i] = false;
        }
        shown[itemCount] = false;
        if (itemCount <= 0) {
            return 0;
        }
        // First pass: all items, no line limit.
        int lines = flow(available, itemCount, -1, lefts, tops, shown, Integer.MAX_VALUE);
        // If the items fill 3 lines they are foldable. If they fit in 2, every item is shown, no
        // toggle is placed, and the height counts item bottoms only.
        boolean foldable = lines > FOLDED_LINES;
        if (!foldable) {
            return bottom(itemCount, tops, shown);
        }
        mToggle.setText(mUnfolded ? "▲" : "▼");
        // The toggle is measured again here because its text was just set. The measure pass in
        // onMeasure may have used the previous arrow.
        mToggle.measure(MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (mUnfolded) {
            // Unfolded: all items followed by the toggle, with no line limit. The toggle may start
            // a line of its own.
            flow(available, itemCount, itemCount, lefts, tops, shown, Integer.MAX_VALUE);
            return bottom(itemCount + 1, tops, shown);
        }
        // Folded: as many items as fit in the first lines with the toggle after them.
        for (int count = itemCount - 1; count >= 0; count--) {
            // flow still counts lines beyond maxLines while hiding their views. A result above 2
            // therefore means an item or the toggle spilled over.
            int used = flow(available, count, itemCount, lefts, tops, shown, FOLDED_LINES);
            if (used <= FOLDED_LINES) {
                return bottom(itemCount + 1, tops, shown);
            }
        }
        return bottom(itemCount + 1, tops, shown);
    }

    /**
     * Flows the first count items, then the child at extra (when not -1). Returns the lines used;
     * views past maxLines are marked hidden.
     */
    private int flow(int available, int count, int extra, int[] lefts, int[] tops, boolean[] shown, int maxLines) {
        for (int i = 0; i < shown.length; i++) {
            shown[i] = false;
        }
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int lines = 0;
        // The extra child, if any, is placed right after the first count items.
        int total = extra >= 0 ? count + 1 : count;
        for (int k = 0; k < total; k++) {
            int index = k < count ? k : extra;
            View child = getChildAt(index);
            // Widths are clamped to the available width, so an oversized child fills a line alone
            // instead of running past the edge.
            int w = Math.min(child.getMeasuredWidth(), available);
            int h = child.getMeasuredHeight();
            if (lines == 0 || x + w > available) {
                if (lines > 0) {
                    // The next line's top is the previous top plus that line's tallest child plus
                    // the spacing.
                    y += lineHeight + mSpacing;
                }
                lines++;
                x = 0;
                lineHeight = 0;
            }
            // Children on lines past maxLines are not positioned and stay hidden. The line count
            // still rises, so the caller can detect the overflow.
            if (lines <= maxLines) {
                lefts[index] = x;
                tops[index] = y;
                shown[index] = true;
            }
            // x includes the trailing gap, while the wrap test uses x + w. Spacing therefore sits
            // only between neighbours.
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
        return lines;
    }

    /**
     * Content height is the lowest bottom edge among shown children with an index below upTo.
     * Passing itemCount leaves out the toggle, and itemCount + 1 includes it.
     */
    private int bottom(int upTo, int[] tops, boolean[] shown) {
        int bottom = 0;
        for (int i = 0; i < upTo && i < getChildCount(); i++) {
            if (shown[i]) {
                bottom = Math.max(bottom, tops[i] + getChildAt(i).getMeasuredHeight());
            }
        }
        return bottom;
    }

    /**
     * Per-child positions indexed by child index. onMeasure writes them and onLayout reads them.
     */
    private int[] mLefts = new int[0];
    private int[] mTops = new int[0];
    private boolean[] mShown = new boolean[0];

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified width, for example inside horizontal scrolling, the screen width is
        // used as the wrapping width.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        int available = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        // Children may be up to one line wide and any height, so each reports its natural size.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        // The arrays are reallocated only when the child count changes. arrange overwrites the
        // entries it uses on every pass.
        if (mLefts.length != count) {
            mLefts = new int[count];
            mTops = new int[count];
            mShown = new boolean[count];
        }
        int height = count > 0 ? arrange(available, mLefts, mTops, mShown) : 0;
        // resolveSize applies the parent's exact or at-most height limit to the content height
        // plus padding.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // Also bounded by mShown's length, so a layout pass running before the arrays catch up
        // with a new child count can't index past them.
        for (int i = 0; i < count && i < mShown.length; i++) {
            View child = getChildAt(i);
            if (mShown[i]) {
                int left = getPaddingLeft() + mLefts[i];
                int top = getPaddingTop() + mTops[i];
                // The width is clipped to the current inner width, matching the clamp in flow.
                int w = Math.min(child.getMeasuredWidth(), r - l - getPaddingLeft() - getPaddingRight());
                child.layout(left, top, left + w, top + child.getMeasuredHeight());
            } else {
                // Hidden children get zero-size bounds so they neither draw nor take touches at
                // stale positions.
                child.layout(0, 0, 0, 0);
            }
        }
    }
}
