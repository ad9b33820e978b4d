/*
 * Keeps the caller's text in mFullText and rebuilds what is shown whenever the content width is
 * known or changes. setText folds at once if the view already has a width, and onMeasure refolds
 * when the measured width differs from the last one used. showState lays the text out with the
 * view's own paint and spacing, then shows one of three things: the full text, a shortened head
 * with an expand link, or the full text with a collapse link. Text the view sets on itself goes
 * through setOwnText, whose flag stops setText from treating it as new caller text.
 */
package com.alrador.boji.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alrador.boji.R;

/**
 * Text that shows at most four lines, ending in "…全文" when there is more; tapping 全文 shows the
 * whole text followed by 收起, which folds it again. setText starts folded.
 */
public class CollapsedTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 4;
    private static final String ELLIPSIS = "…";
    private static final String EXPAND = "全文";
    private static final String COLLAPSE = "收起";

    /**
     * Folding and unfolding always start from this caller text, never from the text currently
     * shown.
     */
    private CharSequence mFullText;
    private boolean mExpanded;
    private boolean mSettingOwnText;
    /**
     * Content width the current fold was worked out for; -1 until a width is known.
     */
    private int mLaidOutWidth = -1;

    public CollapsedTextView(Context context) {
        this(context, null);
    }

    public CollapsedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CollapsedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Own text is shown as given. Without this branch the folded string would overwrite
        // mFullText and reset mExpanded.
        if (mSettingOwnText) {
            super.setText(text, type);
            return;
        }
        mFullText = text;
        mExpanded = false;
        mLaidOutWidth = -1;
        super.setText(text, type);
        // A text view keeps its size when the new text has as many lines, and is then not
        // measured again, so the fold is worked out here when the width is already known.
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width > 0) {
            mLaidOutWidth = width;
            showState(width);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width > 0 && width != mLaidOutWidth) {
            mLaidOutWidth = width;
            showState(width);
            // showState has just replaced the text, so the view is measured again to get the
            // height of the folded text rather than the full one.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void showState(int width) {
        if (TextUtils.isEmpty(mFullText)) {
            return;
        }
        Layout layout = makeLayout(mFullText, width);
        if (layout.getLineCount() <= COLLAPSED_LINES) {
            setOwnText(mFullText, false);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (mExpanded) {
            builder.append(mFullText).append(" ");
            appendLink(builder, COLLAPSE);
        } else {
            // getLineEnd(3) is the char offset just past the fourth line, so head starts as
            // exactly the text that fits in four lines.
            int end = layout.getLineEnd(COLLAPSED_LINES - 1);
            CharSequence head = mFullText.subSequence(0, end);
            // Drop characters from the end until the fold marker fits in the last line.
            while (end > 0) {
                SpannableStringBuilder trial = new SpannableStringBuilder(trimEnd(head)).append(ELLIPSIS).append(EXPAND);
                if (makeLayout(trial, width).getLineCount() <= COLLAPSED_LINES) {
                    break;
                }
                // Each retry lays out the whole head plus "…全文" again, one layout per dropped
                // char. If nothing fits, end reaches 0 and only "…全文" is shown.
                end--;
                head = mFullText.subSequence(0, end);
            }
            builder.append(trimEnd(head)).append(ELLIPSIS);
            appendLink(builder, EXPAND);
        }
        setOwnText(builder, true);
    }

    private static CharSequence trimEnd(CharSequence text) {
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(0, end);
    }

    private void appendLink(SpannableStringBuilder builder, String label) {
        int start = builder.length();
        builder.append(label);
        final int linkColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The state flips and the text is refolded at the last width. Before any width is
                // known, the flip only shows at the next measure, since mLaidOutWidth is still -1.
                mExpanded = !mExpanded;
                if (mLaidOutWidth > 0) {
                    showState(mLaidOutWidth);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void setOwnText(CharSequence text, boolean withLinks) {
        // The flag is cleared in finally, so a failing setText cannot leave later caller text
        // treated as own text.
        mSettingOwnText = true;
        try {
            setMovementMethod(withLinks ? LinkMovementMethod.getInstance() : null);
            if (!withLinks) {
                // A text view without links should not take the taps meant for its row.
                setFocusable(false);
                setClickable(false);
                setLongClickable(false);
            }
            setText(text);
        } finally {
            mSettingOwnText = false;
        }
    }

    /**
     * Lays out with the view's paint, line spacing and font padding so line counts match what is
     * drawn. API 23 and up use the builder; older versions use the constructor.
     */
    private Layout makeLayout(CharSequence text, int width) {
        TextPaint paint = getPaint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .setIncludePad(getIncludeFontPadding())
                    .build();
        }
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
