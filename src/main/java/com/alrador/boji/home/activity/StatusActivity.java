/*
 * Lets the user pick between two status options and returns the choice to the caller through the
 * activity result. The caller starts it with toActivityForResult, passing the current choice in
 * the "status" extra, and initViewsAndEvents shows that choice as the visible border on one of two
 * layouts. Tapping either layout swaps the borders, sets RESULT_OK with "status" false for
 * xrlYinshen or true for xrlOnline, and finishes. A text view carries a clickable span that opens
 * an agreement page.
 */
package com.alrador.boji.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.WebActivity;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

public class StatusActivity extends BaseActivity {
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.xrl_yinshen)
    XUIRelativeLayout xrlYinshen;
    @BindView(R.id.xrl_online)
    XUIRelativeLayout xrlOnline;
    @BindView(R.id.tv_yinshen)
    TextView tvYinshen;

    /**
     * The caller receives request code 1001 in onActivityResult. The screen starts only when
     * ClickUtils.isFastClickShort() returns true.
     */
    public static void toActivityForResult(Activity context, boolean isYinshen) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, StatusActivity.class);
            intent.putExtra("status", isYinshen);
            context.startActivityForResult(intent, 1001);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_status;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);
        // Both borders share one RGB color and differ only in alpha: 255 draws the border and 0
        // hides it. With status true, xrlOnline gets the visible border; with false or no extra,
        // xrlYinshen does.
        if (getIntent().getBooleanExtra("status", false)) {
            xrlYinshen.setBorderColor(Color.argb(0, 254, 75, 106));
            xrlOnline.setBorderColor(Color.argb(255, 254, 75, 106));
        } else {
            xrlYinshen.setBorderColor(Color.argb(255, 254, 75, 106));
            xrlOnline.setBorderColor(Color.argb(0, 254, 75, 106));
        }
        tvYinshen.setText(getSpannableStrBack());
        // Without LinkMovementMethod, the ClickableSpan set in getSpannableStrBack would not
        // respond to taps.
        tvYinshen.setMovementMethod(LinkMovementMethod.getInstance());
        ivBack.setOnClickListener(v -> finish());
        xrlYinshen.setOnClickListener(v -> {
            xrlYinshen.setBorderColor(Color.argb(255, 254, 75, 106));
            xrlOnline.setBorderColor(Color.argb(0, 254, 75, 106));
            // This layout always returns false and xrlOnline returns true, which matches how the
            // extra is read above, so reopening the screen shows the last choice.
            Intent intent=new Intent();
            intent.putExtra("status",false);
            setResult(Activity.RESULT_OK,intent);
            finish();
        });
        xrlOnline.setOnClickListener(v -> {
            xrlYinshen.setBorderColor(Color.argb(0, 254, 75, 106));
            xrlOnline.setBorderColor(Color.argb(255, 254, 75, 106));
            Intent intent=new Intent();
            intent.putExtra("status",true);
            setResult(Activity.RESULT_OK,intent);
            finish();
        });
    }

    /**
     * Builds the description text with one clickable span that opens the agreement page in
     * WebActivity.
     */
    private SpannableString getSpannableStrBack() {
        final SpannableString spannableString = new SpannableString("隐身模式启动后，你的好友及手机通讯录联系人将无法查看到你的位置；\n安心做一个PAWS摸鱼达人吧");
        ClickableSpan clickPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.startAction(mContext, "http://www.paws.example/agreement/agreement");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Sets the span's own color and removes the underline that ClickableSpan draws by
                // default.
                ds.setColor(Color.argb(255,47,212,169));
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        // The end index is exclusive, so 45 + 1 = 46 covers indices 38 through 45, eight
        // characters. The text must stay at least 46 characters long or setSpan throws.
        spannableString.setSpan(clickPrivacy, 38, 45 + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
