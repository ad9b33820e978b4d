// Stand-in for the CardSwipeLayout library (me.yuqirong.cardswipelayout; not served), written from
// the app's calls: a RecyclerView.LayoutManager that shows the first items as a stack of cards
// (item 0 on top, each card below a little smaller and lower). Touching the top card starts its
// swipe on the given ItemTouchHelper.
package me.yuqirong.cardswipelayout;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CardLayoutManager extends RecyclerView.LayoutManager {

    /** Cards drawn at once. */
    static final int SHOW_MAX_COUNT = 3;
    /** How much smaller each card below is than the one above it. */
    static final float SCALE_GAP = 0.1f;
    /** How far (dp) each card below is moved down. */
    static final int TRANS_Y_GAP_DP = 14;

    private final RecyclerView mRecyclerView;
    private final ItemTouchHelper mItemTouchHelper;

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        this.mRecyclerView = recyclerView;
        this.mItemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount == 0) {
            return;
        }
        int shown = Math.min(itemCount, SHOW_MAX_COUNT);
        float transYGap = TRANS_Y_GAP_DP * mRecyclerView.getResources().getDisplayMetrics().density;
        // The bottom card is added first so the top card (position 0) is drawn last.
        for (int position = shown - 1; position >= 0; position--) {
            final View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
            int left = Math.max(widthSpace, 0) / 2;
            int top = Math.max(heightSpace, 0) / 2;
            layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view),
                    top + getDecoratedMeasuredHeight(view));
            view.setRotation(0);
            view.setTranslationX(0);
            view.setScaleX(1 - SCALE_GAP * position);
            view.setScaleY(1 - SCALE_GAP * position);
            view.setTranslationY(transYGap * position);
            if (position == 0) {
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                            mItemTouchHelper.startSwipe(holder);
                        }
                        return false;
                    }
                });
            } else {
                view.setOnTouchListener(null);
            }
        }
    }
}
