// Stand-in for the XUI library (com.xuexiang.xui, not served): XSeekBar, a one-thumb number picker from
// xsb_min to xsb_max (defaults 0 and 100). It hands on to android.widget.SeekBar; OnSeekBarListener hears
// the values the user slides to.
package com.xuexiang.xui.widget.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.alrador.boji.R;

public class XSeekBar extends FrameLayout {

    public interface OnSeekBarListener {
        void onValueChanged(XSeekBar seekBar, int newValue);
    }

    private final SeekBar seekBar;
    private final int min;
    private OnSeekBarListener listener;

    public XSeekBar(Context context) {
        this(context, null);
    }

    public XSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XSeekBar);
        min = a.getInt(R.styleable.XSeekBar_xsb_min, 0);
        int max = a.getInt(R.styleable.XSeekBar_xsb_max, 100);
        a.recycle();
        seekBar = new SeekBar(context);
        // The SeekBar counts from 0, so its progress is the value minus min.
        seekBar.setMax(Math.max(0, max - min));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && listener != null) {
                    listener.onValueChanged(XSeekBar.this, progress + min);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Puts the thumb on value (held within min..max); the listener is not called for it. */
    public void setDefaultValue(int value) {
        seekBar.setProgress(value - min);
    }

    public int getSelectedNumber() {
        return seekBar.getProgress() + min;
    }

    public void setOnSeekBarListener(OnSeekBarListener listener) {
        this.listener = listener;
    }
}
