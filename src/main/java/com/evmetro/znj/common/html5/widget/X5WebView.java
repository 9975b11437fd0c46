/*
 * A WebView set up for in-app pages, with JavaScript and DOM storage on and a wide viewport scaled
 * to fit. Links whose URL starts with "http" load in place. Any other scheme is handed to the
 * system as a view intent, and if no app can handle it the link is dropped without notice.
 */
package com.evmetro.znj.common.html5.widget;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 应用内网页控件 (Android WebView): http(s) 链接在本控件内打开, 其它协议 (tel:, mailto: …) 交给系统
 */
public class X5WebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This prefix matches both http and https. Returning false lets the web view load
                // the page itself.
                if (url.startsWith("http")) {
                    return false;
                }
                try {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                }
                // Returning true tells the web view not to load the URL, whether or not another
                // app took it.
                return true;
            }
        });
    }

    /**
     * 以 utf-8 显示一段 html
     */
    public void loadHtml(String baseUrl, String html) {
        // The last argument is the history URL, and it is left null.
        loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
    }
}
