package com.alrador.boji.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.alrador.boji.R;

/**
 * Comment input at the bottom of the screen: a text box and 发送. Sending hands the text to the
 * OnSendListener and leaves the dialog open (the caller closes it once the comment is saved);
 * empty text is refused with a toast.
 */
public class CommentAddDialog extends Dialog {

    public interface OnSendListener {
        void sendListener(String text);
    }

    private EditText mInput;
    private CharSequence mHint;
    private OnSendListener mListener;

    public CommentAddDialog(Context context) {
        super(context, R.style.widget_dialog_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_comment_add);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
        mInput = findViewById(R.id.widget_comment_input);
        if (mHint != null) {
            mInput.setHint(mHint);
        }
        mInput.requestFocus();
        findViewById(R.id.widget_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mInput.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showShort("请输入评论内容");
                    return;
                }
                if (mListener != null) {
                    mListener.sendListener(text);
                }
            }
        });
    }

    /**
     * Hint of the empty text box, e.g. who the reply is for.
     */
    public void setHint(String hint) {
        mHint = hint;
        if (mInput != null) {
            mInput.setHint(hint);
        }
    }

    public void setAddCommentListener(OnSendListener listener) {
        mListener = listener;
    }

    @Override
    public void dismiss() {
        if (mInput != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
            }
        }
        super.dismiss();
    }
}
