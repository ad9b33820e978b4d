package com.yyb.yyblib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrador.boji.R;

/**
 * Centered message dialog with a title, a text and up to two buttons. The confirm button is always
 * shown; the cancel button only once {@link #setOnCancelListener(String, OnDialogClickListener)}
 * has given it a listener. A button without a listener just closes the dialog.
 */
public class CommonDialog extends Dialog {

    /** Tap on one of the dialog's buttons; receives the dialog (e.g. {@code Dialog::dismiss}). */
    public interface OnDialogClickListener {
        void onClick(Dialog dialog);
    }

    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvConfirm;
    private final TextView tvCancel;
    private final View buttonDivider;

    private OnDialogClickListener confirmListener;
    private OnDialogClickListener cancelListener;

    public CommonDialog(Context context) {
        super(context, R.style.yyb_Dialog);
        setContentView(R.layout.yyb_dialog_common);
        tvTitle = findViewById(R.id.yyb_common_title);
        tvContent = findViewById(R.id.yyb_common_content);
        tvConfirm = findViewById(R.id.yyb_common_confirm);
        tvCancel = findViewById(R.id.yyb_common_cancel);
        buttonDivider = findViewById(R.id.yyb_common_button_divider);
        tvCancel.setVisibility(View.GONE);
        buttonDivider.setVisibility(View.GONE);

        tvConfirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(CommonDialog.this);
            } else {
                dismiss();
            }
        });
        tvCancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(CommonDialog.this);
            } else {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (dm.widthPixels * 0.8f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setContent(CharSequence content) {
        tvContent.setText(content);
    }

    /** Label and action of the confirm button (a null or empty label keeps "确定"). */
    public void setOnConfirmListener(String text, OnDialogClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            tvConfirm.setText(text);
        }
        confirmListener = listener;
    }

    /** Shows the cancel button with this label (a null or empty label keeps "取消") and action. */
    public void setOnCancelListener(String text, OnDialogClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            tvCancel.setText(text);
        }
        cancelListener = listener;
        tvCancel.setVisibility(View.VISIBLE);
        buttonDivider.setVisibility(View.VISIBLE);
    }
}
