package com.yyb.yyblib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alrador.boji.R;

/**
 * Small centered spinner with a line of text ("正在加载..." until changed).
 */
public class LoadingDialog extends Dialog {
    private final TextView tvLoadText;

    public LoadingDialog(Context context) {
        super(context, R.style.yyb_LoadingDialog);
        setContentView(R.layout.yyb_dialog_loading);
        tvLoadText = findViewById(R.id.yyb_loading_text);
    }

    /** Text under the spinner; empty text hides the line. */
    public void setLoadText(String text) {
        tvLoadText.setText(text);
        tvLoadText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public String getLoadText() {
        return tvLoadText.getText().toString();
    }
}
