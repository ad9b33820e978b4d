// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout, 1.x; not served):
// the layout, written from the app's calls. A ViewGroup holding one content view (a list or a
// scroll view, also found inside a plain container). Pulling the content down past the header
// starts a refresh, pulling it up at the end (or scrolling a list to its end) starts a load-more;
// the app's listener is called and the app ends each with finishRefresh/finishLoadMore.
// finishLoadMoreWithNoMoreData stops load-more until the next refresh; autoRefresh starts a
// refresh once the layout is on screen.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_LOADING = 3;

    private static final float DRAG_RATE = 0.5f;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;

    private int mState = STATE_NONE;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableOverScrollDrag = false;
    private boolean mEnableNestedScroll = false;
    private boolean mNoMoreData;
    private boolean mRefreshPending;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private float mOffset;
    private ValueAnimator mAnimator;
    private float mDownY;
    private float mDragStartY;
    private float mDragStartOffset;
    private boolean mDragging;
    private boolean mNestedDragging;
    private RecyclerView mWatchedList;

    private final RecyclerView.OnScrollListener mAutoLoadMore = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1) && canLoadMore()) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Both indicators are plain TextViews 60dp high whose texts change with the state. The
        // library instead uses RefreshHeader and RefreshFooter components that animate and can be
        // replaced.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        mHeader = makeIndicator(context, height, "下拉可以刷新");
        mFooter = makeIndicator(context, height, "上拉加载更多");
        addView(mHeader);
        addView(mFooter);
    }

    private static TextView makeIndicator(Context context, int height, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, height));
        view.setVisibility(INVISIBLE);
        return view;
    }

    // ---- the app's calls ----

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** Lets the content be dragged past its ends even where no refresh or load-more starts. */
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    /** Lets a scrolling child that reaches its end go on into a pull (nested scrolling). */
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        mEnableNestedScroll = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshPending || mState == STATE_REFRESHING || mState == STATE_LOADING) {
            return false;
        }
        mRefreshPending = true;
        // Runs once the layout is attached (at once if it already is), after the caller has
        // finished setting up, e.g. its listener.
        post(new Runnable() {
            @Override
            public void run() {
                mRefreshPending = false;
                if (mEnableRefresh && (mState == STATE_NONE || mState == STATE_PULLING)) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Ends a refresh; {@code success} false marks it as failed and keeps the list's load-more state. */
    public RefreshLayout finishRefresh(boolean success) {
        // The header springs back at once here. The library keeps the finish text on show for a
        // short moment before closing.
        if (mState == STATE_REFRESHING) {
            mHeader.setText(success ? "刷新完成" : "刷新失败");
            mState = STATE_NONE;
            animateOffsetTo(0);
        }
        if (success) {
            // The list starts again from its first page.
            setNoMoreData(false);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == STATE_LOADING) {
            mFooter.setText(success ? "加载完成" : "加载失败");
            mState = STATE_NONE;
            animateOffsetTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        setNoMoreData(true);
        return this;
    }

    private void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mState != STATE_LOADING) {
            mFooter.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        }
    }

    // ---- states ----

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && mState == STATE_NONE;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        setNoMoreData(false);
        mHeader.setText("正在刷新...");
        animateOffsetTo(mHeader.getMeasuredHeight());
        // With no listener the refresh ends at once in this stub. The library keeps refreshing in
        // that case and finishes it by itself after a delay.
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        mFooter.setText("正在加载...");
        animateOffsetTo(-mFooter.getMeasuredHeight());
        // With no listener the load-more ends at once in this stub. The library keeps loading in
        // that case and finishes it by itself after a delay.
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore(true);
        }
    }

    /** The finger let go of a pull: start what the pull reached, or spring back. */
    private void release() {
        if (mState != STATE_PULLING) {
            return;
        }
        mState = STATE_NONE;
        int headerHeight = mHeader.getMeasuredHeight();
        int footerHeight = mFooter.getMeasuredHeight();
        if (mOffset > 0 && mEnableRefresh && mOffset >= headerHeight) {
            startRefresh();
        } else if (mOffset < 0 && canLoadMore() && -mOffset >= footerHeight) {
            startLoadMore();
        } else {
            animateOffsetTo(0);
        }
    }

    private void setPullOffset(float offset) {
        if (mState == STATE_REFRESHING || mState == STATE_LOADING) {
            // A refresh or load-more started meanwhile (autoRefresh); the pull ends here.
            mDragging = false;
            mNestedDragging = false;
            return;
        }
        if (offset > 0 && !mEnableRefresh && !mEnableOverScrollDrag) {
            offset = 0;
        }
        if (offset < 0 && !mEnableLoadMore && !mEnableOverScrollDrag) {
            offset = 0;
        }
        mState = STATE_PULLING;
        if (offset > 0 && mEnableRefresh) {
            mHeader.setText(offset >= mHeader.getMeasuredHeight() ? "释放立即刷新" : "下拉可以刷新");
        } else if (offset < 0 && mEnableLoadMore && !mNoMoreData) {
            mFooter.setText(-offset >= mFooter.getMeasuredHeight() ? "释放立即加载" : "上拉加载更多");
        }
        applyOffset(offset);
    }

    private void applyOffset(float offset) {
        mOffset = offset;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        mHeader.setTranslationY(offset);
        mFooter.setTranslationY(offset);
        // Each indicator shows only while the content is moved off its place to uncover it.
        mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        mFooter.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    private void animateOffsetTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mOffset == target) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    // ---- content ----

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    /** The view that scrolls: the content itself, or the first scrolling view inside it. */
    private static View findScrollable(View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canContentScroll(int direction) {
        View scrollable = findScrollable(getContentView());
        return scrollable != null && scrollable.canScrollVertically(direction);
    }

    private void watchList() {
        View scrollable = findScrollable(getContentView());
        RecyclerView list = scrollable instanceof RecyclerView ? (RecyclerView) scrollable : null;
        if (list != mWatchedList) {
            if (mWatchedList != null) {
                mWatchedList.removeOnScrollListener(mAutoLoadMore);
            }
            mWatchedList = list;
            if (list != null) {
                list.addOnScrollListener(mAutoLoadMore);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        watchList();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        watchList();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchList();
    }

    // ---- touch ----

    /** Whether a vertical move of {@code dy} from the touch-down starts a pull. */
    private boolean startsPull(float dy) {
        if (mState == STATE_REFRESHING || mState == STATE_LOADING || Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        if (dy > 0) {
            return (mEnableRefresh || mEnableOverScrollDrag) && !canContentScroll(-1);
        }
        return (mEnableLoadMore || mEnableOverScrollDrag) && !canContentScroll(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                if (mAnimator != null && mAnimator.isRunning() && mState == STATE_NONE) {
                    mAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && startsPull(ev.getY() - mDownY)) {
                    beginDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    private void beginDrag(float y) {
        mDragging = true;
        mDragStartY = y;
        mDragStartOffset = mOffset;
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && startsPull(ev.getY() - mDownY)) {
                    beginDrag(ev.getY());
                }
                if (mDragging) {
                    // The offset follows half the finger's travel, linearly and without a cap. The
                    // library damps the pull beyond the header's height and limits how far it can
                    // go.
                    float offset = mDragStartOffset + (ev.getY() - mDragStartY) * DRAG_RATE;
                    // A pull stays on the side it started on.
                    if (mDownY < mDragStartY ? offset < 0 : offset > 0) {
                        offset = 0;
                    }
                    setPullOffset(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    // ---- nested scrolling (off unless setEnableNestedScroll(true)) ----

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return mEnableNestedScroll && isEnabled() && (axes & SCROLL_AXIS_VERTICAL) != 0
                && mState != STATE_REFRESHING && mState != STATE_LOADING;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (mNestedDragging && mOffset != 0 && ((dy > 0 && mOffset > 0) || (dy < 0 && mOffset < 0))) {
            float offset = mOffset - dy * DRAG_RATE;
            if ((mOffset > 0 && offset < 0) || (mOffset < 0 && offset > 0)) {
                offset = 0;
            }
            consumed[1] = dy;
            setPullOffset(offset);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed < 0 && (mEnableRefresh || mEnableOverScrollDrag) && mOffset >= 0) {
            mNestedDragging = true;
            setPullOffset(mOffset - dyUnconsumed * DRAG_RATE);
        } else if (dyUnconsumed > 0 && (mEnableLoadMore || mEnableOverScrollDrag) && mOffset <= 0) {
            mNestedDragging = true;
            setPullOffset(mOffset - dyUnconsumed * DRAG_RATE);
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        if (mNestedDragging) {
            mNestedDragging = false;
            release();
        }
    }

    // ---- measure and layout: content fills the padded area, header above it, footer below ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == mHeader || child == mFooter) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        width = Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        height = Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == mHeader) {
                child.layout(left, top - child.getMeasuredHeight(), right, top);
            } else if (child == mFooter) {
                child.layout(left, bottom, right, bottom + child.getMeasuredHeight());
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
