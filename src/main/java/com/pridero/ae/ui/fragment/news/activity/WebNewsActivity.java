/*
 * Shows one news page in a WebView: the address comes from the launching intent's "url" extra, and
 * the toolbar shows the activity title with a back button that finishes the activity. The back key
 * steps through the WebView's own history before leaving.
 */
package com.pridero.ae.ui.fragment.news.activity;

import android.graphics.Color;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridero.ae.R;
import com.pridero.ae.ui.base.BaseActivity;

/**
 * 在 WebView 中打开 "url" 指定的新闻
 */
public class WebNewsActivity extends BaseActivity {

    protected WebView mWebView;

    @Override
    protected int getContentId() {
        return R.layout.activity_web_news;
    }

    /**
     * Returns null when the intent has no "url" extra; subclasses can override it to supply
     * another address.
     */
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        TextView title = findViewById(R.id.tool_title);
        title.setText(getTitle());
        title.setTextColor(Color.WHITE);
        ImageView back = findViewById(R.id.tool_back);
        back.setOnClickListener(v -> finish());
        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links loading inside this WebView instead of
        // handing them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getUrl());
    }

    @Override
    public void onBackPressed() {
        // Only when the WebView has no earlier page does back close the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
