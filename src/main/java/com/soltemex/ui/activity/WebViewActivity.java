package com.soltemex.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tmestudios.timmy.R;

/**
 * An activity that shows the page given as "WEBVIEW_ACTIVITY_URL".
 */
public class WebViewActivity extends TmeActivity {

    @Override
    public int getScreenNameResId() {
        return R.string.gaScreenviewWebView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in code, so the web view is the whole content.
        WebView webView = new WebView(this);
        // Links open inside this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // The page is whatever the starting intent passed as "WEBVIEW_ACTIVITY_URL".
        webView.loadUrl(getIntent().getStringExtra("WEBVIEW_ACTIVITY_URL"));
    }
}
