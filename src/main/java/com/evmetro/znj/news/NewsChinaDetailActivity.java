/*
 * Fetches an article page as raw HTML through Retrofit and renders it in an X5WebView with the
 * article URL as base. It offers sharing of that URL to a WeChat chat or the timeline. Title and
 * URL arrive in the two intent extras that start sets. The share bar stays hidden until the HTML
 * has loaded, and onDestroy cancels the pending call.
 */
package com.evmetro.znj.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 中国搜索新闻详情 (网页) 与分享
 */
public class NewsChinaDetailActivity extends BaseActivity {
    ToolbarActionbar toolbarActionbar;
    X5WebView mWebView;
    LinearLayout newsShareLayout;

    private String mTitle;
    private String mUrl;
    private Call<ResponseBody> mCall;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, NewsChinaDetailActivity.class);
        intent.putExtra("intent_key_title", title);
        intent.putExtra("intent_key_url", url);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_china_detail);
    }

    @Override
    protected void parserIntent() {
        mTitle = getIntent().getStringExtra("intent_key_title");
        mUrl = getIntent().getStringExtra("intent_key_url");
    }

    @Override
    protected void initView() {
        toolbarActionbar.setTitle(getString(R.string.news_detail_title));
        newsShareLayout.setVisibility(View.GONE);
        mCall = RetrofitManager.getInstance().getNewsService().getChinaSoNews(mUrl);
        mCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-2xx status or an empty body becomes an IOException carrying the status
                    // code, so every failure ends in onFailure.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException(String.valueOf(response.code()));
                    }
                    // The URL is passed as the base so relative links and resources in the page
                    // resolve. body().string() reads the stream and may itself throw IOException.
                    mWebView.loadHtml(mUrl, response.body().string());
                    newsShareLayout.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Cancellation from onDestroy also arrives here, and it shows no toast.
                if (!call.isCanceled()) {
                    ToastUtil.showShortToast(R.string.news_load_error);
                }
            }
        });
    }

    void sharePp() {
        // The title is used as both the share title and the description.
        ShareUtil.getInstance().shareToWeChatSession(ShareUtil.getShareUrl(ShareEnum.CHINA_NEWS, mUrl), mTitle, mTitle, null);
    }

    void sharePpq() {
        ShareUtil.getInstance().shareToWeChatTimeline(ShareUtil.getShareUrl(ShareEnum.CHINA_NEWS, mUrl), mTitle, mTitle, null);
    }

    @Override
    protected void onDestroy() {
        mCall.cancel();
        mWebView.destroy();
        super.onDestroy();
    }
}
