/*
 * Builds one child cell per shown URL in setUrlList, then measures and places the cells itself,
 * using a square size and a column count chosen from the number of children. mUrlList keeps every
 * URL, including those past the ninth, so the viewer opened from any cell gets the whole list.
 * setIsShowAll only takes effect on the next setUrlList, because cells are built there. Each cell
 * loads its picture through Glide, with a placeholder and an error image.
 */
package com.alrador.boji.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrador.boji.R;
import com.alrador.boji.activity.SeeImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to nine pictures: one picture shows large, four show as 2 x 2, others in rows of
 * three. Unless setIsShowAll(true), at most nine cells show and the ninth carries "+N" for the rest.
 * Tapping a picture opens the picture viewer on the whole list at that picture.
 */
public class NineGridTestLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    /**
     * Gap between cells in both directions: 4 dp, converted to pixels once.
     */
    private final int mGap;
    private boolean mIsShowAll;
    private final List<String> mUrlList = new ArrayList<>();

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setIsShowAll(boolean isShowAll) {
        mIsShowAll = isShowAll;
    }

    public void setUrlList(List<String> urlList) {
        mUrlList.clear();
        if (urlList != null) {
            mUrlList.addAll(urlList);
        }
        // Old cells are dropped first, so repeated calls rebuild the grid instead of adding to it.
        removeAllViews();
        int total = mUrlList.size();
        // With 12 URLs and show-all off, 9 cells are built; with show-all on, all 12 are built and
        // flow on in rows of three.
        int shown = mIsShowAll ? total : Math.min(total, MAX_COUNT);
        for (int i = 0; i < shown; i++) {
            // Only cell index 8, and only when more than nine URLs exist, carries the overlay;
            // with 12 URLs it reads "+3".
            boolean last = !mIsShowAll && i == MAX_COUNT - 1 && total > MAX_COUNT;
            addView(makeCell(i, last ? total - MAX_COUNT : 0));
        }
        requestLayout();
    }

    private View makeCell(final int position, int more) {
        Context context = getContext();
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.parseColor("#F2F2F2"));
        Glide.with(context)
                .load(mUrlList.get(position))
                .apply(new RequestOptions().placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default_err).centerCrop())
                .into(imageView);
        View cell = imageView;
        // Ordinary cells are the bare ImageView; only the overflow cell is wrapped, so the dark
        // "+N" text covers the picture.
        if (more > 0) {
            FrameLayout frame = new FrameLayout(context);
            frame.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView moreText = new TextView(context);
            moreText.setText("+" + more);
            moreText.setTextColor(Color.WHITE);
            moreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            moreText.setGravity(Gravity.CENTER);
            moreText.setBackgroundColor(Color.parseColor("#66000000"));
            frame.addView(moreText, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            cell = frame;
        }
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openViewer(position);
            }
        });
        return cell;
    }

    private void openViewer(int position) {
        // Passes a copy of the list, so a later setUrlList does not change what the viewer
        // received.
        SeeImageActivity.launch(getContext(), new ArrayList<>(mUrlList), position);
    }

    /**
     * One picture takes a single column, four form 2 x 2, and any other count uses three columns;
     * two pictures fill two cells of a row of three.
     */
    private int columns(int count) {
        if (count == 1) {
            return 1;
        }
        return count == 4 ? 2 : 3;
    }

    /**
     * A single picture is two-thirds of the width. Every other count, four included, uses a third
     * of the width minus two gaps: inner 1000 and gap 12 give (1000 - 24) / 3 = 325.
     */
    private int cellSize(int width, int count) {
        if (count == 1) {
            return width * 2 / 3;
        }
        return (width - 2 * mGap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED spec carries no usable width, so the screen width is used instead.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int inner = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = getPaddingTop() + getPaddingBottom();
        if (count > 0 && inner > 0) {
            int size = cellSize(inner, count);
            int cols = columns(count);
            // Ceiling division: 7 cells in 3 columns need 3 rows.
            int rows = (count + cols - 1) / cols;
            int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
            // Seven cells of 325 px with gap 12: 3 * 325 + 2 * 12 = 999 px plus padding.
            height += rows * size + (rows - 1) * mGap;
        }
        // resolveSize keeps the computed height within the parent's EXACTLY or AT_MOST limit.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // Size is recomputed from the final bounds; it matches onMeasure when the layout width
        // equals the measured width.
        int inner = r - l - getPaddingLeft() - getPaddingRight();
        int size = cellSize(inner, count);
        int cols = columns(count);
        for (int i = 0; i < count; i++) {
            int row = i / cols;
            int col = i % cols;
            // For i = 5 with 3 columns: row 1, column 2, so left = padding + 2 * (325 + 12) =
            // padding + 674.
            int left = getPaddingLeft() + col * (size + mGap);
            int top = getPaddingTop() + row * (size + mGap);
            getChildAt(i).layout(left, top, left + size, top + size);
        }
    }
}
