// Stand-in for the AgentWeb library (com.just.agentweb; not served): AgentWebView, the WebView that
// AgentWeb puts on screen and that layouts name directly. It is an android.webkit.WebView with
// JavaScript and DOM storage on.
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class AgentWebView extends WebView {

    public AgentWebView(Context context) {
        this(context, null);
    }

    public AgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
