/*
 * Shows up to six typed characters in separate boxes. A transparent EditText laid over the box row
 * takes the input, and its TextWatcher copies each character into its box after every change
 * before notifying the listener. The field's text is the only state: getCurrentInputNumber and
 * getInputContent read it directly, and the length filter keeps it to six characters at most.
 */
package com.alrador.boji.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * SMS code input: a row of boxes, one per digit, over an invisible number field that takes the
 * typing. Every change of the input calls InputCompleteListener.inputComplete (the caller decides
 * from getCurrentInputNumber whether enough digits are in); a deletion also calls deleteContent.
 */
public class VerificationCodeView extends FrameLayout {
    /**
     * Number of boxes and the field's length limit. The two must match, since showDigits indexes
     * the boxes by character position.
     */
    private static final int MAX_LENGTH = 6;

    private final EditText editText;
    private final TextView[] boxes = new TextView[MAX_LENGTH];
    private InputCompleteListener inputCompleteListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // 44 dp is also the height of the row and of the field, so the field covers the boxes
        // exactly.
        int size = dp(44);
        for (int i = 0; i < MAX_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.rgb(21, 21, 21));
            box.setBackgroundColor(Color.rgb(242, 242, 242));
            // Zero width with weight 1 shares the row width equally among the six boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1f);
            lp.setMargins(dp(4), 0, dp(4), 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, size));

        // Added after the row, so it is drawn over the boxes and gets the touches. Transparent
        // text, no cursor and no background leave only the boxes visible.
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        editText.setCursorVisible(false);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        editText.addTextChangedListener(new TextWatcher() {
            // Length before the change, compared in afterTextChanged to spot a deletion.
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDigits(s.toString());
                if (inputCompleteListener != null) {
                    inputCompleteListener.inputComplete();
                    // Going from 123 to 12: before is 3 and the length is 2, so after
                    // inputComplete the listener also gets deleteContent. Typing never triggers
                    // it.
                    if (s.length() < before) {
                        inputCompleteListener.deleteContent();
                    }
                }
            }
        });
        // A click on the view focuses the hidden field so typing goes into it.
        setOnClickListener(v -> editText.requestFocus());
    }

    private void showDigits(String text) {
        for (int i = 0; i < MAX_LENGTH; i++) {
            // Box i shows the i-th character and later boxes are cleared; with 12, boxes 0 and 1
            // are filled and boxes 2 to 5 are emptied.
            boxes[i].setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
    }

    private int dp(int value) {
        // Converts dp to pixels for this display, dropping the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    /**
     * Number of digits typed so far.
     */
    public int getCurrentInputNumber() {
        return editText.getText().length();
    }

    public String getInputContent() {
        return editText.getText().toString();
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }
}
