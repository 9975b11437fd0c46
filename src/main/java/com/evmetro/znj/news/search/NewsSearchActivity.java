package com.evmetro.znj.news.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.lib.widget.TagGroup;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.news.NewsArticleAdapter;
import com.evmetro.znj.search.widget.ResultHomeTitleLayout;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新闻搜索: 按关键字搜索, 保留最近 10 条搜索历史
 */
public class NewsSearchActivity extends BaseActivity {
    static final String KEY_HISTORY = "news_search_history";
    private static final int MAX_HISTORY = 10;

    LinearLayout searchContentLayout;
    ViewGroup mSearchHistoryHeader;
    TagGroup mSearchHistoryTagGroup;
    ResultHomeTitleLayout titleLayout;

    private RecyclerView mResultView;
    private final NewsArticleAdapter mAdapter = new NewsArticleAdapter();

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewsSearchActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_search);
    }

    @Override
    protected void initView() {
        mResultView = findViewById(R.id.news_search_result_rv);
        mResultView.setLayoutManager(new LinearLayoutManager(this));
        mResultView.setAdapter(mAdapter);
        titleLayout.setType(getString(R.string.news_search_type));
        titleLayout.setOnSearchListener(new ResultHomeTitleLayout.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                search(keyword);
            }
        });
        mSearchHistoryTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                titleLayout.search(tag);
            }
        });
        showHistory();
    }

    private List<String> getHistory() {
        String saved = PreferenceUtils.getString(KEY_HISTORY, "", this);
        return TextUtils.isEmpty(saved) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    private void showHistory() {
        List<String> history = getHistory();
        mSearchHistoryTagGroup.setTags(history);
        mSearchHistoryHeader.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void search(String keyword) {
        List<String> history = getHistory();
        history.remove(keyword);
        history.add(0, keyword);
        PreferenceUtils.putString(KEY_HISTORY, TextUtils.join("\n", history.subList(0, Math.min(MAX_HISTORY, history.size()))), this);
        showHistory();
        RetrofitManager.getInstance().getNewsService()
                .getNewsArticles("gdmmArticle", null, null, keyword, 1, NewsArticleAdapter.PAGE_SIZE, null)
                .map(RxUtil.<List<NewsArticle>>transformerJson())
                .compose(RxUtil.<List<NewsArticle>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<NewsArticle>>(this) {
                    @Override
                    public void onNext(List<NewsArticle> articles) {
                        mAdapter.setData(articles, true);
                        searchContentLayout.setVisibility(View.GONE);
                        mResultView.setVisibility(View.VISIBLE);
                        if (articles.isEmpty()) {
                            ToastUtil.showShortToast(R.string.news_search_empty);
                        }
                    }
                });
    }

    void clearSearchHistory() {
        PreferenceUtils.putString(KEY_HISTORY, "", this);
        showHistory();
    }
}
