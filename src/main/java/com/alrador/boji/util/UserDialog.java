/*
 * Subclasses Dialog. Each show method inflates a layout, makes it the content view, fills in texts
 * and listeners, then shows it, so one instance can present several kinds of prompt: confirm and
 * cancel sheets, a room-count picker, a like count, consent notices with clickable agreement
 * links, and plain text tips. Some methods change the shared window's gravity, animation, size and
 * cancelability and others don't reset them, so a reused instance keeps the last settings. Every
 * touch press also checks whether the soft keyboard should be hidden.
 */
package com.alrador.boji.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrador.boji.R;
import com.alrador.boji.activity.WebActivity;
import com.alrador.boji.view.RoundButton;
import com.yyb.yyblib.util.EditTextUtil;

public class UserDialog extends Dialog {
    public static String chooseName;
    public static String chooseId;
    private Context mContext;
    /**
     * Cached window of this dialog; the show methods change its gravity, animation and size in
     * place.
     */
    private final Window mDialogWindow;

    public UserDialog(Context context) {
        // The window starts centered and can be dismissed by back or by an outside touch; some
        // methods below override this.
        super(context, R.style.userDialog);
        mContext = context;
        mDialogWindow = getWindow();
        mDialogWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Full-width bottom sheet. Empty strings fall back to default title, message and button texts.
     * Listeners are attached as given, so closing the dialog is up to them.
     */
    public void showBottomCommon(String title, String content, String cancelName, String sureName, View.OnClickListener cancelListener, View.OnClickListener sureListener) {
        View contentView = View.inflate(mContext, R.layout.dialog_common_bottom, null);
        setContentView(contentView);
        mDialogWindow.setGravity(Gravity.BOTTOM);
        mDialogWindow.setWindowAnimations(R.style.dialog_animStyle);
        mDialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) contentView.findViewById(R.id.btn_sure);
        tv_title.setText(TextUtils.isEmpty(title) ? "标题" : title);
        tv_content.setText(TextUtils.isEmpty(content) ? "是否取消？" : content);
        btn_cancel.setText(TextUtils.isEmpty(cancelName) ? "取消" : cancelName);
        btn_sure.setText(TextUtils.isEmpty(sureName) ? "确定" : sureName);
        btn_cancel.setOnClickListener(cancelListener);
        btn_sure.setOnClickListener(sureListener);
        show();
    }

    /**
     * Same fields and defaults as showBottomCommon, but centered and sized to its content.
     */
    public void showCenterCommon(String title, String content, String cancelName, String sureName, View.OnClickListener cancelListener, View.OnClickListener sureListener) {
        View contentView = View.inflate(mContext, R.layout.dialog_common_center, null);
        setContentView(contentView);
        mDialogWindow.setGravity(Gravity.CENTER);
        mDialogWindow.setWindowAnimations(R.style.dialog_animStyle);
        mDialogWindow.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) contentView.findViewById(R.id.btn_sure);
        tv_title.setText(TextUtils.isEmpty(title) ? "标题" : title);
        tv_content.setText(TextUtils.isEmpty(content) ? "是否取消？" : content);
        btn_cancel.setText(TextUtils.isEmpty(cancelName) ? "取消" : cancelName);
        btn_sure.setText(TextUtils.isEmpty(sureName) ? "确定" : sureName);
        btn_cancel.setOnClickListener(cancelListener);
        btn_sure.setOnClickListener(sureListener);
        show();
    }

    /**
     * Same body and layout as showBottomCommon.
     */
    public void showBottomSetting(String title, String content, String cancelName, String sureName, View.OnClickListener cancelListener, View.OnClickListener sureListener) {
        View contentView = View.inflate(mContext, R.layout.dialog_common_bottom, null);
        setContentView(contentView);
        mDialogWindow.setGravity(Gravity.BOTTOM);
        mDialogWindow.setWindowAnimations(R.style.dialog_animStyle);
        mDialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) contentView.findViewById(R.id.btn_sure);
        tv_title.setText(TextUtils.isEmpty(title) ? "标题" : title);
        tv_content.setText(TextUtils.isEmpty(content) ? "是否取消？" : content);
        btn_cancel.setText(TextUtils.isEmpty(cancelName) ? "取消" : cancelName);
        btn_sure.setText(TextUtils.isEmpty(sureName) ? "确定" : sureName);
        btn_cancel.setOnClickListener(cancelListener);
        btn_sure.setOnClickListener(sureListener);
        show();
    }

    /**
     * number must parse as an integer, because both step buttons run Integer.parseInt on the shown
     * text.
     */
    public void showBottomRoom(OnCommonClickListener listener, String number) {
        View contentView = View.inflate(mContext, R.layout.dialog_common_room, null);
        setContentView(contentView);
        mDialogWindow.setGravity(Gravity.BOTTOM);
        mDialogWindow.setWindowAnimations(R.style.dialog_animStyle);
        mDialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tv_number = (TextView) contentView.findViewById(R.id.tv_number);
        ImageView iv_minus = (ImageView) contentView.findViewById(R.id.iv_minus);
        ImageView iv_plus = (ImageView) contentView.findViewById(R.id.iv_plus);
        ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        Button btn_sure = (Button) contentView.findViewById(R.id.btn_sure);
        tv_number.setText(number);
        iv_minus.setOnClickListener(v -> {
            String countText = tv_number.getText().toString().trim();
            int count = Integer.parseInt(countText);
            // The lower bound is 1: at "1" the minus button does nothing, and at "3" it gives "2".
            // The plus button has no upper bound.
            if (count <= 1) {
                return;
            }
            tv_number.setText((count - 1) + "");
        });

        iv_plus.setOnClickListener(v -> {
            String countText = tv_number.getText().toString().trim();
            int count = Integer.parseInt(countText);
            tv_number.setText((count + 1) + "");
        });

        iv_close.setOnClickListener(v -> {
            dismiss();
        });
        // The confirm button passes the TextView itself, so the listener reads the chosen count
        // and must dismiss the dialog itself if needed.
        btn_sure.setOnClickListener(v -> {
            listener.onBtnClick(tv_number);
        });

        show();
    }

    /**
     * Sets no window gravity or size, so it keeps whatever an earlier show call on this instance
     * set.
     */
    public void showThumbNumber(String title, int resID, String description, String number, View.OnClickListener listener) {
        View contentView = View.inflate(mContext, R.layout.dialog_like_thumb, null);
        setContentView(contentView);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        ImageView iv_tag = (ImageView) contentView.findViewById(R.id.iv_tag);
        TextView tv_description = (TextView) contentView.findViewById(R.id.tv_description);
        TextView tv_number = (TextView) contentView.findViewById(R.id.tv_number);
        tv_title.setText(title);
        iv_tag.setImageResource(resID);
        tv_description.setText(description);
        tv_number.setText(number);
        Button btn_sure = (Button) contentView.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(listener);
        show();
    }

    //头次进入时的提示框
    public void showSecretTip(View.OnClickListener unagreeListener, View.OnClickListener agreeListener) {
        // Consent notice for a first launch; both choices are handed to the caller's listeners.
        View contentView = View.inflate(mContext, R.layout.dialog_secret_tip, null);
        setContentView(contentView);
        // Blocks back and outside-touch dismissal so a choice must be made. These flags stay off
        // for any later show call on the same instance.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        TextView tv_unagree = (TextView) contentView.findViewById(R.id.tv_unagree);
        RoundButton btn_agree = (RoundButton) contentView.findViewById(R.id.tv_agree);
        tv_unagree.setOnClickListener(unagreeListener);
        btn_agree.setOnClickListener(agreeListener);
        // The text comes from getSpannableStrBack, whose clickable ranges open the agreement and
        // privacy pages.
        tv_content.setText(getSpannableStrBack());
        // Needed so the ClickableSpan ranges in the text receive clicks.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        show();
    }

    /**
     * Centered and not cancelable, so it can only close through one of the two listeners.
     */
    public void showMapPermission(View.OnClickListener unagreeListener, View.OnClickListener agreeListener) {
        View contentView = View.inflate(mContext, R.layout.dialog_permission_map, null);
        setContentView(contentView);

        mDialogWindow.setGravity(Gravity.CENTER);
        mDialogWindow.setWindowAnimations(R.style.dialog_animStyle);
        mDialogWindow.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        RoundButton btn_agree = (RoundButton) contentView.findViewById(R.id.tv_agree);
        TextView tv_unagree = (TextView) contentView.findViewById(R.id.tv_unagree);
        tv_unagree.setOnClickListener(unagreeListener);
        btn_agree.setOnClickListener(agreeListener);
        show();
    }

    //用户登录时的提示框
    public void showSecretTipWhenLogin(View.OnClickListener agreeListener) {
        View contentView = View.inflate(mContext, R.layout.dialog_secret_tip_when_login, null);
        setContentView(contentView);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        RoundButton rbtn_unagree = (RoundButton) contentView.findViewById(R.id.rbtn_unagree);
        RoundButton rbtn_agree = (RoundButton) contentView.findViewById(R.id.rbtn_agree);
        // Disagree only closes the dialog; only the agree choice reaches the caller.
        rbtn_unagree.setOnClickListener(v -> {
            dismiss();
        });
        rbtn_agree.setOnClickListener(agreeListener);
        tv_content.setText(getSpannableStrBackWhenLogin());
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        show();
    }

    //内容可以由外部控制的模态框
    public void showCommonTipWithNoTitle(String title, String tvleft, String tvright, View.OnClickListener agreeListener) {
        View contentView = View.inflate(mContext, R.layout.dialog_common_tip_with_no_title, null);
        setContentView(contentView);

        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        RoundButton rbtn_unagree = (RoundButton) contentView.findViewById(R.id.rbtn_unagree);
        RoundButton rbtn_agree = (RoundButton) contentView.findViewById(R.id.rbtn_agree);
        // The title argument fills the message view, and tvleft and tvright label the dismiss and
        // confirm buttons.
        tv_content.setText(title);
        rbtn_unagree.setText(tvleft);
        rbtn_agree.setText(tvright);
        rbtn_unagree.setOnClickListener(v -> {
            dismiss();
        });
        rbtn_agree.setOnClickListener(agreeListener);

        show();
    }

    //删除宠物时的提示框
    public void showDeletePet(View.OnClickListener agreeListener) {
        View contentView = View.inflate(mContext, R.layout.dialog_delete_pet, null);
        setContentView(contentView);
        RoundButton rbtn_unagree = (RoundButton) contentView.findViewById(R.id.rbtn_unagree);
        RoundButton rbtn_agree = (RoundButton) contentView.findViewById(R.id.rbtn_agree);
        // Cancel closes the dialog here; confirming is left entirely to agreeListener.
        rbtn_unagree.setOnClickListener(v -> {
            dismiss();
        });
        rbtn_agree.setOnClickListener(agreeListener);
        show();
    }

    public void showTipOnlyText(String title) {
        View contentView = View.inflate(mContext, R.layout.dialog_black_text, null);
        setContentView(contentView);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        // An empty title falls back to the placeholder "暂无信息".
        tv_title.setText(TextUtils.isEmpty(title) ? "暂无信息" : title);
        show();
    }

    public void showMoreInDatingDetail(String title, int type) {
        View contentView = View.inflate(mContext, R.layout.dialog_personal_detail_more, null);
        setContentView(contentView);
        mDialogWindow.setGravity(Gravity.BOTTOM);
        mDialogWindow.setWindowAnimations(R.style.dialog_animStyle);
        mDialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        ImageView iv_tag = (ImageView) contentView.findViewById(R.id.iv_tag);
        Button btn_finish = (Button) contentView.findViewById(R.id.btn_finish);
        // Both branches apply the R.mipmap.yezi image and the purple gradient background.
        if (type == 2) {
            iv_tag.setImageResource(R.mipmap.yezi);
            btn_finish.setBackgroundResource(R.drawable.bg_gradient_purple_corners);
        } else {
            iv_tag.setImageResource(R.mipmap.yezi);
            btn_finish.setBackgroundResource(R.drawable.bg_gradient_purple_corners);
        }
        tv_content.setText(TextUtils.isEmpty(title) ? "暂无信息" : title);
        // The finish button only closes the dialog; no result is reported.
        btn_finish.setOnClickListener(v -> {
            dismiss();
        });
        show();
    }

    public void cancelJoinedDating(String title, View.OnClickListener agreeListener) {
        View contentView = View.inflate(mContext, R.layout.dialog_common_aa, null);
        setContentView(contentView);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) contentView.findViewById(R.id.btn_sure);
        // An empty title falls back to "是否取消？". Cancel closes the dialog, and confirming is left
        // to agreeListener.
        tv_content.setText(TextUtils.isEmpty(title) ? "是否取消？" : title);
        btn_cancel.setOnClickListener(v -> {
            dismiss();
        });
        btn_sure.setOnClickListener(agreeListener);
        show();
    }


    /**
     * Callback for the confirm button of showBottomRoom; it receives the count view, not a number.
     */
    public interface OnCommonClickListener {
        void onBtnClick(TextView tv_number);
    }

    /**
     * Builds the consent text with two clickable ranges that open the agreement and privacy pages
     * in WebActivity.
     */
    private SpannableString getSpannableStrBack() {
        String strReason = mContext.getResources().getString(R.string.secret_tip);
        SpannableString colorReason = new SpannableString(strReason);

        // The offsets 66–76 and 77–87 are character positions in R.string.secret_tip, so editing
        // that string or its translations needs them updated. A position past the text length
        // makes setSpan throw IndexOutOfBoundsException.
        colorReason.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.startAction(mContext, "http://www.petapp.example/agreement/agreement");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Called after super, so this color and the removed underline replace the default
                // link look.
                ds.setColor(Color.argb(255, 254, 75, 106));
                ds.setUnderlineText(false);
            }
        }, 66, 76, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        colorReason.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.startAction(mContext, "http://www.petapp.example/agreement/privacy");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.argb(255, 254, 75, 106));
                ds.setUnderlineText(false);
            }
        }, 77, 87, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return colorReason;
    }

    private SpannableString getSpannableStrBackWhenLogin() {
        // Same structure as getSpannableStrBack, with ranges 24–34 and 35–45 in
        // R.string.login_tip_new and a different link color; these offsets also follow the
        // string's text.
        String strReason = mContext.getResources().getString(R.string.login_tip_new);
        SpannableString colorReason = new SpannableString(strReason);
        colorReason.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.startAction(mContext, "http://www.petapp.example/agreement/agreement");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.argb(255, 37, 37, 37));
                ds.setUnderlineText(false);
            }
        }, 24, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        colorReason.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.startAction(mContext, "http://www.petapp.example/agreement/privacy");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.argb(255, 37, 37, 37));
                ds.setUnderlineText(false);
            }
        }, 35, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return colorReason;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press that starts a gesture is checked, so the keyboard check runs once per
        // touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // EditTextUtil decides from the focused view and the event whether the keyboard should
            // be hidden.
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {

                EditTextUtil.hideKeyboard(mContext, v.getWindowToken());
            }
        }
        // The event is always passed on, so buttons and links inside the dialog still receive it.
        return super.dispatchTouchEvent(ev);
    }


}
