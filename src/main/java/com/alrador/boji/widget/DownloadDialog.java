/*
 * Shows download progress as a bar plus a percent label. setProgress clamps the value into 0–100,
 * stores it, and writes it to both views once they exist. onCreate shows the stored value, so
 * progress set before the dialog is shown is not lost. The cancel button passes the dialog to the
 * registered listener, or dismisses it when no listener is set.
 */
package com.alrador.boji.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrador.boji.R;

/**
 * Shows the progress of the app download in percent. 取消下载 runs the button listener, which
 * stops the download.
 */
public class DownloadDialog extends Dialog {

    public interface OnButtonClickListener {
        void onButtonClick(Dialog dialog);
    }

    private ProgressBar mProgressBar;
    private TextView mPercent;
    /**
     * Last clamped percent. It is kept so that onCreate can show a value set before the views were
     * inflated.
     */
    private int mProgress;
    private OnButtonClickListener mListener;

    public DownloadDialog(Activity activity) {
        super(activity, R.style.widget_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_download);
        mProgressBar = findViewById(R.id.widget_download_progress);
        mPercent = findViewById(R.id.widget_download_percent);
        // Shows the percent from any setProgress call made before the layout existed.
        showProgress();
        findViewById(R.id.widget_download_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, closing the dialog is up to the listener. Without one, the
                // button just dismisses it.
                if (mListener != null) {
                    mListener.onButtonClick(DownloadDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Percent done, 0 to 100.
     */
    public void setProgress(int progress) {
        // Out-of-range input is clamped: 130 becomes 100 and -5 becomes 0, so the label never
        // reads more than 100%.
        mProgress = Math.max(0, Math.min(100, progress));
        showProgress();
    }

    private void showProgress() {
        // The views are null until onCreate runs. Until then the value waits in mProgress. Both
        // views are bound together, so checking the bar covers the label too.
        if (mProgressBar != null) {
            mProgressBar.setProgress(mProgress);
            mPercent.setText(mProgress + "%");
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }
}
