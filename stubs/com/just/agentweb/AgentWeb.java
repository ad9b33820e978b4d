// Stand-in for the AgentWeb library (com.just.agentweb; not served): AgentWeb, written from the
// app's use (common/AndroidInterface keeps an AgentWeb; WebActivity opens pages with one and adds
// AndroidInterface as its JavaScript object). It puts an AgentWebView (an android.webkit.WebView)
// into the given parent (with a thin progress bar on top if asked) and hands every call on to it:
//
//   AgentWeb agentWeb = AgentWeb.with(activity)
//           .setAgentWebParent(parent, new LinearLayout.LayoutParams(-1, -1))
//           .useDefaultIndicator()                      // optional
//           .setWebChromeClient(chromeClient)           // optional: gets progress and title
//           .createAgentWeb()
//           .ready()
//           .go(url);
//   agentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(agentWeb, activity));
//   agentWeb.back();
//   agentWeb.getWebLifeCycle().onPause() / onResume() / onDestroy();
package com.just.agentweb;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    private final Activity mActivity;
    private final FrameLayout mFrame;
    private final AgentWebView mWebView;
    private final ProgressBar mIndicator;
    private final JsInterfaceHolder mJsInterfaceHolder = new JsInterfaceHolder();
    private final WebLifeCycle mWebLifeCycle = new WebLifeCycle();

    private AgentWeb(AgentBuilder builder) {
        mActivity = builder.activity;
        mFrame = new FrameLayout(mActivity);
        mWebView = new AgentWebView(mActivity);
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.indicator) {
            mIndicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            mIndicator.setMax(100);
            int height = (int) (3 * mActivity.getResources().getDisplayMetrics().density);
            mFrame.addView(mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            mIndicator.setVisibility(View.GONE);
        } else {
            mIndicator = null;
        }
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new ProgressChromeClient(builder.webChromeClient));
        if (builder.parent != null) {
            if (builder.layoutParams != null) {
                builder.parent.addView(mFrame, builder.layoutParams);
            } else {
                builder.parent.addView(mFrame);
            }
        }
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    /** Goes back in the page history; false when there is nothing to go back to. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /** Hands progress on to the indicator, and progress and title on to the caller's client. */
    private class ProgressChromeClient extends WebChromeClient {
        private final WebChromeClient delegate;

        ProgressChromeClient(WebChromeClient delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mIndicator != null) {
                mIndicator.setProgress(newProgress);
                mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            if (delegate != null) {
                delegate.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (delegate != null) {
                delegate.onReceivedTitle(view, title);
            }
        }
    }

    public class JsInterfaceHolder {
        /** Makes {@code object}'s @JavascriptInterface methods callable from the page as {@code name}. */
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            mWebView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class WebLifeCycle {
        public void onResume() {
            mWebView.onResume();
        }

        public void onPause() {
            mWebView.onPause();
        }

        public void onDestroy() {
            ViewGroup parent = (ViewGroup) mFrame.getParent();
            if (parent != null) {
                parent.removeView(mFrame);
            }
            mWebView.stopLoading();
            mWebView.destroy();
        }
    }

    /** The settings of one AgentWeb; {@link #createAgentWeb()} builds it. */
    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private WebChromeClient webChromeClient;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /** The web view goes into {@code parent} (at the end) with {@code layoutParams}. */
        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A thin progress bar over the top of the page while it loads. */
        public AgentBuilder useDefaultIndicator() {
            this.indicator = true;
            return this;
        }

        /** Receives onProgressChanged and onReceivedTitle. */
        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** An AgentWeb that is built and not yet loading a page. */
    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        /** Loads {@code url} (nothing when it is null or empty) and gives back the AgentWeb. */
        public AgentWeb go(String url) {
            if (url != null && url.length() > 0) {
                agentWeb.mWebView.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
