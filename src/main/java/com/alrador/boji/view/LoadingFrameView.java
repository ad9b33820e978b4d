package com.alrador.boji.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrador.boji.R;

/**
 * Loading frame of a page. Its children from the layout are the page content ("container"); over
 * them it shows a spinner while loading, or an error view (picture, text, retry) after a failure.
 * Declared with no children, it is just an overlay over the page and hides itself once the
 * content is shown.
 */
public class LoadingFrameView extends FrameLayout {

    /** Error code of a failed network request. */
    private static final int CODE_NETWORK = -1000;

    private final LinearLayout mProgressView;
    private final LinearLayout mErrorView;
    private final ImageView mErrorImage;
    private final TextView mErrorText;
    private final Runnable mShowContainer = new Runnable() {
        @Override
        public void run() {
            showContainerNow();
        }
    };

    public LoadingFrameView(Context context) {
        this(context, null);
    }

    public LoadingFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;

        mProgressView = new LinearLayout(context);
        mProgressView.setOrientation(LinearLayout.VERTICAL);
        mProgressView.setGravity(Gravity.CENTER);
        mProgressView.setBackgroundColor(Color.WHITE);
        mProgressView.setClickable(true);
        mProgressView.addView(new ProgressBar(context));
        TextView loadingText = new TextView(context);
        loadingText.setText("加载中...");
        loadingText.setTextColor(Color.parseColor("#999999"));
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        loadingText.setPadding(0, (int) (10 * density), 0, 0);
        mProgressView.addView(loadingText);

        mErrorView = new LinearLayout(context);
        mErrorView.setOrientation(LinearLayout.VERTICAL);
        mErrorView.setGravity(Gravity.CENTER);
        mErrorView.setBackgroundColor(Color.WHITE);
        mErrorView.setClickable(true);
        mErrorImage = new ImageView(context);
        mErrorView.addView(mErrorImage, new LinearLayout.LayoutParams((int) (150 * density), (int) (150 * density)));
        mErrorText = new TextView(context);
        mErrorText.setTextColor(Color.parseColor("#999999"));
        mErrorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mErrorText.setGravity(Gravity.CENTER);
        mErrorText.setPadding(0, (int) (10 * density), 0, 0);
        mErrorView.addView(mErrorText);
        TextView retry = new TextView(context);
        retry.setText("点击重试");
        retry.setTextColor(getResources().getColor(R.color.colorPrimary));
        retry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        retry.setPadding((int) (20 * density), (int) (12 * density), (int) (20 * density), (int) (12 * density));
        mErrorView.addView(retry);
        setRepeatInfoByCode(0, -1, -1);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureOwnViews();
    }

    private void ensureOwnViews() {
        if (mProgressView.getParent() != null) {
            return;
        }
        // Added after the layout's own children, so they are drawn over the content.
        addView(mProgressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
    }

    /**
     * Shows the spinner over (or instead of) the content.
     */
    public void setProgressShown(boolean shown) {
        ensureOwnViews();
        removeCallbacks(mShowContainer);
        if (shown) {
            setVisibility(VISIBLE);
            setContentVisible(false);
            mErrorView.setVisibility(GONE);
            mProgressView.setVisibility(VISIBLE);
        } else {
            mProgressView.setVisibility(GONE);
        }
    }

    /**
     * Shows the content (after delayMillis when above 0) and hides the spinner and error view;
     * false shows neither the content nor the overlays.
     */
    public void setContainerShown(boolean shown, int delayMillis) {
        ensureOwnViews();
        removeCallbacks(mShowContainer);
        if (!shown) {
            setContentVisible(false);
            return;
        }
        if (delayMillis > 0) {
            postDelayed(mShowContainer, delayMillis);
        } else {
            showContainerNow();
        }
    }

    private void showContainerNow() {
        mProgressView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        setContentVisible(true);
        if (contentCount() == 0) {
            setVisibility(GONE);
        }
    }

    /**
     * Picks the error view's picture and text for an error code: -1000 is a network failure,
     * 0 means no data, anything else a failed load. An image or string resource other than -1
     * replaces the default one.
     */
    public void setRepeatInfoByCode(int code, int imageRes, int textRes) {
        int image;
        String text;
        if (code == CODE_NETWORK) {
            image = R.mipmap.ic_empty_net;
            text = "网络信号差";
        } else if (code == 0) {
            image = R.mipmap.empty1;
            text = "暂无数据";
        } else {
            image = R.mipmap.ic_empty_net;
            text = "加载失败";
        }
        mErrorImage.setImageResource(imageRes != -1 ? imageRes : image);
        if (textRes != -1) {
            mErrorText.setText(textRes);
        } else {
            mErrorText.setText(text);
        }
    }

    /**
     * Shows the error view; a tap on it runs retry (usually the request again).
     */
    public void setErrorShown(boolean shown, OnClickListener retry) {
        ensureOwnViews();
        removeCallbacks(mShowContainer);
        mErrorView.setOnClickListener(retry);
        if (shown) {
            setVisibility(VISIBLE);
            setContentVisible(false);
            mProgressView.setVisibility(GONE);
            mErrorView.setVisibility(VISIBLE);
        } else {
            mErrorView.setVisibility(GONE);
        }
    }

    private int contentCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mProgressView && child != mErrorView) {
                count++;
            }
        }
        return count;
    }

    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mProgressView && child != mErrorView) {
                child.setVisibility(visible ? VISIBLE : INVISIBLE);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mShowContainer);
        super.onDetachedFromWindow();
    }
}
