/*
 * Shows a web page in an X5WebView under a toolbar. The address comes from the intent: either an
 * explicit URL or a live-stream page built from a stream id. The toolbar title is the intent's
 * title when one is given, otherwise the page's own title as the web view reports it. Back steps
 * through the page history before closing the screen.
 */
package com.evmetro.znj.common.html5;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.util.RetrofitManager;

/**
 * 应用内网页: 显示 url, 或直播 id (videoLiveId) 的直播网页
 */
public class Html5Activity extends BaseActivity {
    public static final String INTENT_KEY_URL = "intent_key_url";
    public static final String INTENT_KEY_TITLE = "intent_key_title";

    private ToolbarActionbar mToolbar;
    private X5WebView mWebView;
    private String mUrl;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_html5);
    }

    @Override
    protected void parserIntent() {
        mUrl = getIntent().getStringExtra(INTENT_KEY_URL);
        String videoLiveId = getIntent().getStringExtra("videoLiveId");
        // An explicit URL wins, and the stream id is used only when no URL was given. For example,
        // id 42 gives BASE_URL + "videoLive/h5?id=42".
        if (TextUtils.isEmpty(mUrl) && !TextUtils.isEmpty(videoLiveId)) {
            mUrl = RetrofitManager.BASE_URL + "videoLive/h5?id=" + videoLiveId;
        }
    }

    @Override
    protected void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mWebView = findViewById(R.id.html5_webview);
        String title = getIntent().getStringExtra(INTENT_KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The intent is read again on each callback, so an explicit title is never
                // replaced by the page's title.
                if (TextUtils.isEmpty(getIntent().getStringExtra(INTENT_KEY_TITLE))) {
                    mToolbar.setTitle(title);
                }
            }
        });
        // With neither extra present, nothing is loaded and the view stays blank.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(RetrofitManager.serverUrl(mUrl));
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the web view when the screen is destroyed.
        mWebView.destroy();
        super.onDestroy();
    }
}
