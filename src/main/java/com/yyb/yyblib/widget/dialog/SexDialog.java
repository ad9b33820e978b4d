package com.yyb.yyblib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alrador.boji.R;

/**
 * Bottom sheet to pick a sex: 男, 女 or 取消. Picking one runs its listener and closes the sheet.
 */
public class SexDialog extends Dialog {
    private View.OnClickListener onManListener;
    private View.OnClickListener onWomanListener;

    public SexDialog(Context context) {
        super(context, R.style.yyb_Dialog);
        setContentView(R.layout.yyb_dialog_sex);
        findViewById(R.id.yyb_sex_man).setOnClickListener(v -> {
            dismiss();
            if (onManListener != null) {
                onManListener.onClick(v);
            }
        });
        findViewById(R.id.yyb_sex_woman).setOnClickListener(v -> {
            dismiss();
            if (onWomanListener != null) {
                onWomanListener.onClick(v);
            }
        });
        findViewById(R.id.yyb_sex_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /** Runs when 男 is picked. */
    public void setOnManListener(View.OnClickListener listener) {
        onManListener = listener;
    }

    /** Runs when 女 is picked. */
    public void setOnWomanListener(View.OnClickListener listener) {
        onWomanListener = listener;
    }
}
