/*
 * Opens a URL in an AgentWeb view inside the screen's container and shows the page's title in the
 * title bar. The back button steps back through the page history before it closes the screen.
 * startAction packs the URL, the share flag and the share details into the Intent.
 * initViewsAndEvents reads them, wires the title bar, builds the web view and then registers
 * AndroidInterface. The pause, resume and destroy callbacks pass through to the web view's
 * lifecycle.
 */
package com.alrador.boji.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrador.boji.R;
import com.alrador.boji.common.AndroidInterface;
import com.just.agentweb.AgentWeb;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

/**
 * Web page screen (policies, agreements, banners, service pages). The page may call the app
 * through the JavaScript object "android" (AndroidInterface: goHome, goShare, saveImage...). With
 * showShare the title bar has a share button that opens the share sheet for shareType/tradeId.
 */
public class WebActivity extends BaseActivity {
    /**
     * Intent keys shared by startAction, which writes them, and initViewsAndEvents, which reads
     * them.
     */
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_SHOW_SHARE = "showShare";
    private static final String EXTRA_SHARE_TYPE = "shareType";
    private static final String EXTRA_TRADE_ID = "tradeId";

    /**
     * Null until initViewsAndEvents builds it, which is why the lifecycle callbacks and
     * onBackPressed check for null first.
     */
    private AgentWeb mAgentWeb;
    private TextView tvTitle;
    /**
     * Kept as fields because the share click runs later and reads them at that point.
     */
    private String shareType;
    private String tradeId;

    public static void startAction(Context context, String url) {
        startAction(context, url, false);
    }

    /**
     * Share is off by default, and shareType and tradeId then travel as empty strings.
     */
    public static void startAction(Context context, String url, boolean showShare) {
        startAction(context, url, showShare, "", "");
    }

    public static void startAction(Context context, String url, boolean showShare, String shareType, String tradeId) {
        // The screen opens only when ClickUtils.isFastClick() returns true; otherwise the call
        // does nothing.
        if (ClickUtils.isFastClick()) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_SHOW_SHARE, showShare);
            intent.putExtra(EXTRA_SHARE_TYPE, shareType);
            intent.putExtra(EXTRA_TRADE_ID, tradeId);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.statusBarDarkMode(this);
        String url = getIntent().getStringExtra(EXTRA_URL);
        shareType = getIntent().getStringExtra(EXTRA_SHARE_TYPE);
        tradeId = getIntent().getStringExtra(EXTRA_TRADE_ID);

        tvTitle = findViewById(R.id.tv_web_title);
        ImageView ivBack = findViewById(R.id.iv_web_back);
        ImageView ivShare = findViewById(R.id.iv_web_share);
        FrameLayout container = findViewById(R.id.fl_web_container);

        ivBack.setOnClickListener(v -> onBackPressed());
        // A missing extra counts as false, so the share icon is gone unless showShare was passed
        // as true.
        ivShare.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_SHARE, false) ? View.VISIBLE : View.GONE);
        ivShare.setOnClickListener(v -> ShareDialogActivity.toActivity(mContext, shareType, tradeId, ""));

        // The -1, -1 layout params are MATCH_PARENT in both directions, so the web view fills the
        // container.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // A null or empty title leaves the previous title text in place.
                        if (!TextUtils.isEmpty(title)) {
                            tvTitle.setText(title);
                        }
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
        // Exposes the object to page script under the name "android" once the web view has been
        // built.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, this));
    }

    @Override
    public void onBackPressed() {
        // back() returns true when the web view went back a page. Only when it could not does the
        // activity handle back and close.
        if (mAgentWeb != null && mAgentWeb.back()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Each lifecycle call goes to the web view first, then to the activity.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
