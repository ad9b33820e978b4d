/*
 * Shows an update prompt whose text may be set before or after the dialog is created. setContent
 * stores the text and writes it straight to the view once onCreate has bound it. For a forced
 * update the dismiss button is hidden and the dialog can't be cancelled, so the confirm listener
 * is the only way on. Otherwise the dismiss button just closes the dialog.
 */
package com.alrador.boji.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrador.boji.R;

/**
 * Tells the user a new version is out, with its description. 立即更新 runs the button listener;
 * 以后再说 closes the dialog, and is not offered when the update is forced (forceFlag "3").
 */
public class UpdateDialog extends Dialog {

    /** forceFlag of a forced update. */
    private static final String FORCE = "3";

    public interface OnButtonClickListener {
        void onButtonClick(Dialog dialog);
    }

    private final String mForceFlag;
    /**
     * Held so that text set before onCreate is applied when the view is created.
     */
    private CharSequence mContent;
    private TextView mContentView;
    private OnButtonClickListener mListener;

    public UpdateDialog(Activity activity, String forceFlag) {
        super(activity, R.style.widget_dialog);
        mForceFlag = forceFlag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_update);
        mContentView = findViewById(R.id.widget_update_content);
        mContentView.setText(mContent);
        View cancel = findViewById(R.id.widget_update_cancel);
        // The constant is on the left so a null forceFlag compares false instead of throwing. A
        // null flag is therefore treated as not forced.
        if (FORCE.equals(mForceFlag)) {
            cancel.setVisibility(View.GONE);
            // Also blocks the back key and touches outside the dialog, which would otherwise close
            // a forced update without the hidden button.
            setCancelable(false);
        } else {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        findViewById(R.id.widget_update_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm never dismisses the dialog itself. The listener receives the dialog and
                // decides whether to close it. With no listener the tap does nothing.
                if (mListener != null) {
                    mListener.onButtonClick(UpdateDialog.this);
                }
            }
        });
    }

    /**
     * What the new version brings.
     */
    public void setContent(CharSequence content) {
        mContent = content;
        // mContentView is null before onCreate, and the stored mContent is applied there.
        if (mContentView != null) {
            mContentView.setText(content);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }
}
