/*
 * Holds the state of one comment dialog: the text field, at most one picture, and that picture's
 * upload. onCreate binds the views and click handlers, so setHint may come before it, but the
 * emoji and picture paths need the dialog created. Choosing a picture starts an upload at once,
 * and its reply comes back through mMainHandler to uploadDone. The counter mPick lets only the
 * newest wanted upload change mUploading and mPictureUrl. Only upload, uploadDone and dropPicture
 * change those two fields, and send reads them with the text.
 */
package com.alrador.boji.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.alrador.boji.R;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.friend.emoji.EmojiView;
import com.alrador.boji.util.GlideEngine;
import com.yyb.yyblib.remote.ProgressCallBack;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * Comment input of the pet-travel topics, at the bottom of the screen: text with emoji (表情 opens
 * the emoji panel; an emoji goes in as its [code]), and one picture (图片 opens the picture
 * selector; the picture is uploaded at once and shows with its state and a × to drop it).
 * 发送 hands the text and the uploaded picture's URL ("" without one) to the OnSendListener and
 * leaves the dialog open; the caller closes it once the comment is saved. Sending is refused
 * with a toast while the picture is uploading, and when there is neither text nor a picture.
 */
public class CommentAmityAddDialog extends Dialog {

    /**
     * text is trimmed; imgPath is the uploaded URL or an empty string.
     */
    public interface OnSendListener {
        void sendListener(String text, String imgPath);
    }

    /** fileType of content pictures on the upload call. */
    private static final String FILE_TYPE = "4";

    /**
     * Upload replies are posted through it, so state and views change on the main thread whichever
     * thread calls back.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private EditText mInput;
    private View mPictureBox;
    private ImageView mPicture;
    private TextView mPictureState;
    private FrameLayout mEmojiPanel;
    private CharSequence mHint;
    private OnSendListener mListener;
    /** URL of the uploaded picture; null while there is none or it is uploading. */
    private String mPictureUrl;
    /**
     * True from the start of an upload until uploadDone accepts its reply or dropPicture runs.
     */
    private boolean mUploading;
    /** Counts picks, so the result of a dropped or replaced upload is ignored. */
    private int mPick;

    /** The screen the dialog is shown on (the gallery is opened from it; getContext() is a theme wrapper). */
    private final Context mHost;

    public CommentAmityAddDialog(Context context) {
        super(context, R.style.widget_dialog_bottom);
        mHost = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_comment_amity_add);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
        mInput = findViewById(R.id.widget_amity_input);
        // Applies a hint set by setHint before the dialog was created.
        if (mHint != null) {
            mInput.setHint(mHint);
        }
        mInput.requestFocus();
        mPictureBox = findViewById(R.id.widget_amity_picture_box);
        mPicture = findViewById(R.id.widget_amity_picture);
        mPictureState = findViewById(R.id.widget_amity_picture_state);
        mEmojiPanel = findViewById(R.id.widget_amity_emoji_panel);

        EmojiView emojiView = new EmojiView(getContext());
        // Each emoji's code replaces the selection or goes in at the cursor.
        emojiView.setEmojiCallback(bean -> insertAtCursor(bean.getCode()));
        mEmojiPanel.addView(emojiView.getEmojiView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        findViewById(R.id.widget_amity_emoji).setOnClickListener(v -> toggleEmojiPanel());
        // Tapping the text box closes the emoji panel to return to keyboard input.
        mInput.setOnClickListener(v -> mEmojiPanel.setVisibility(View.GONE));
        findViewById(R.id.widget_amity_image).setOnClickListener(v -> pickPicture());
        findViewById(R.id.widget_amity_picture_delete).setOnClickListener(v -> dropPicture());
        findViewById(R.id.widget_amity_send).setOnClickListener(v -> send());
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

    private void send() {
        // The upload check comes first, so even text alone can't be sent until the picture is done
        // or dropped.
        if (mUploading) {
            ToastUtils.showShort("图片上传中，请稍候");
            return;
        }
        String text = mInput.getText().toString().trim();
        // Text is trimmed, so blank text counts as empty: spaces only and no picture is refused,
        // while no text with a picture sends an empty text and the URL.
        if (TextUtils.isEmpty(text) && mPictureUrl == null) {
            ToastUtils.showShort("请输入评论内容");
            return;
        }
        if (mListener != null) {
            mListener.sendListener(text, mPictureUrl == null ? "" : mPictureUrl);
        }
    }

    private void insertAtCursor(String code) {
        Editable editable = mInput.getText();
        // A selection of -1 (none) is clamped to 0, and min and max handle a selection made
        // backwards; start 5 and end 2 replaces characters 2 to 5.
        int start = Math.max(mInput.getSelectionStart(), 0);
        int end = Math.max(mInput.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), code);
    }

    private void toggleEmojiPanel() {
        // The panel and the keyboard swap: opening the panel hides the keyboard, and closing it
        // shows the keyboard again.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mEmojiPanel.getVisibility() == View.VISIBLE) {
            mEmojiPanel.setVisibility(View.GONE);
            if (imm != null) {
                imm.showSoftInput(mInput, 0);
            }
        } else {
            if (imm != null) {
                imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
            }
            mEmojiPanel.setVisibility(View.VISIBLE);
        }
    }

    private void pickPicture() {
        // Opens the gallery from the host screen for one image, with the camera allowed, GIFs
        // excluded and compression by ImageFileCompressEngine. Only the first result is uploaded,
        // and a cancel changes nothing.
        PictureSelector.create(mHost)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(true)
                .isGif(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && !result.isEmpty()) {
                            upload(result.get(0));
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void upload(LocalMedia media) {
        // Uploads the compressed file when the selector made one, otherwise the original.
        String path = media.isCompressed() ? media.getCompressPath() : media.getRealPath();
        // Token of this pick. If the user picks twice (mPick 1, then 2), the late reply for pick 1
        // no longer matches and is ignored in uploadDone.
        final int pick = ++mPick;
        // A new picture replaces the old one, so the old URL is forgotten at once.
        mPictureUrl = null;
        mUploading = true;
        mPictureBox.setVisibility(View.VISIBLE);
        mPictureState.setVisibility(View.VISIBLE);
        mPictureState.setText("上传中");
        // The local file is previewed during the upload, with the state text showing over it.
        Glide.with(getContext()).load(path).into(mPicture);
        HttpManager.getInstance(getContext()).upLoadFile(new File(path), FILE_TYPE, new ProgressCallBack<String>() {
            @Override
            public void onCall(Call call) {
            }

            @Override
            public void onProgress(long total, long remaining, boolean done) {
            }

            @Override
            public void onReqSuccess(String result) {
                String url = null;
                try {
                    JSONObject object = new JSONObject(result);
                    // Counts as success only with code 0 and a data string. An unparsable body or
                    // any other code yields null and the failure toast.
                    if (object.optInt("code", -1) == 0) {
                        url = object.optString("data", null);
                    }
                } catch (Exception e) {
                    url = null;
                }
                // An empty string also counts as failure, so mPictureUrl is never set to an empty
                // URL.
                final String uploaded = TextUtils.isEmpty(url) ? null : url;
                mMainHandler.post(() -> uploadDone(pick, uploaded, "图片上传失败"));
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                // The server's message is toasted when there is one, otherwise the general failure
                // text.
                mMainHandler.post(() -> uploadDone(pick, null,
                        TextUtils.isEmpty(errorMsg) ? "图片上传失败" : errorMsg));
            }
        });
    }

    private void uploadDone(int pick, String url, String failure) {
        if (pick != mPick) {
            return;
        }
        mUploading = false;
        if (url != null) {
            mPictureUrl = url;
            // Hiding the state text marks the picture as uploaded.
            mPictureState.setVisibility(View.GONE);
        } else {
            ToastUtils.showShort(failure);
            // A failed picture is taken off the dialog, so the picture shown always matches what
            // send would attach.
            dropPicture();
        }
    }

    private void dropPicture() {
        mPick++;
        mUploading = false;
        mPictureUrl = null;
        mPictureBox.setVisibility(View.GONE);
        mPicture.setImageDrawable(null);
    }

    @Override
    public void dismiss() {
        // mInput is null if the dialog was never created, and then the keyboard step is skipped.
        if (mInput != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
            }
        }
        super.dismiss();
    }
}
