/*
 * Shows the news channel as a row of tabs, one per server category plus a trailing short-video
 * tab, above a pull-to-refresh article list. fetchData loads the categories, showCategories
 * rebuilds the tabs and selects one, and the tab listener either swaps in ShortVideoFragment or
 * clears the list and calls loadArticles for page 1. Pull-down reloads page 1 and pull-up asks for
 * mCurrentPage + 1, with later pages keyed by the last loaded article id. Only one article request
 * is live at a time, held in mArticleRequest.
 */
package com.evmetro.znj.main.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.main.model.NewsCategory;
import com.evmetro.znj.main.ui.BaseTabActivity;
import com.evmetro.znj.news.NewsArticleAdapter;
import com.evmetro.znj.news.shortvideo.ShortVideoFragment;
import com.evmetro.znj.news.search.NewsSearchActivity;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 新闻频道: 分类标签, 每个分类一页新闻列表 (下拉刷新, 上拉加载下一页)
 */
public class NewsFragment extends LazyFragment {
    private TabLayout mTabLayout;
    private PullToRefreshRecyclerView mPtrRecyclerView;
    /**
     * Mirrors the category tabs by position; tab index mCategories.size() is the short-video tab.
     */
    private final List<NewsCategory> mCategories = new ArrayList<>();
    private final NewsArticleAdapter mAdapter = new NewsArticleAdapter();
    /**
     * Last page that returned articles; pull-up requests the one after it.
     */
    private int mCurrentPage;
    /**
     * The in-flight article request, disposed when a new one starts or when the view is destroyed.
     */
    private Disposable mArticleRequest;

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabLayout = view.findViewById(R.id.news_category_tabs);
        mPtrRecyclerView = view.findViewById(R.id.news_article_ptr);
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.getRefreshableView().setAdapter(mAdapter);
        mPtrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadArticles(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadArticles(mCurrentPage + 1);
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // With 5 categories, tabs 0-4 are categories and tab 5 is short video, so position
                // 5 equals size().
                boolean shortVideo = tab.getPosition() == mCategories.size();
                mPtrRecyclerView.setVisibility(shortVideo ? View.GONE : View.VISIBLE);
                getView().findViewById(R.id.news_short_video_container).setVisibility(shortVideo ? View.VISIBLE : View.GONE);
                if (shortVideo) {
                    // The video fragment is added once and afterwards only shown or hidden with
                    // its container; the state-loss commit lets the add go through even after
                    // state has been saved.
                    if (getChildFragmentManager().findFragmentById(R.id.news_short_video_container) == null) {
                        getChildFragmentManager().beginTransaction()
                                .add(R.id.news_short_video_container, ShortVideoFragment.newInstance()).commitAllowingStateLoss();
                    }
                    return;
                }
                // Empties the list before the new category's page 1 arrives, so the previous
                // category's rows do not linger.
                mAdapter.setData(null, true);
                loadArticles(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        view.findViewById(R.id.news_search_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsSearchActivity.start(getActivity());
            }
        });
    }

    @Override
    public void fetchData() {
        RetrofitManager.getInstance().getNewsService().getNewsCategories()
                .map(RxUtil.<List<NewsCategory>>transformerJson())
                .compose(RxUtil.<List<NewsCategory>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<NewsCategory>>(this) {
                    @Override
                    public void onNext(List<NewsCategory> categories) {
                        showCategories(categories);
                    }
                });
    }

    private void showCategories(List<NewsCategory> categories) {
        mCategories.clear();
        mCategories.addAll(categories);
        mTabLayout.removeAllTabs();
        for (NewsCategory category : categories) {
            // Added with setSelected false so building the tabs fires no selection; one tab is
            // selected explicitly below.
            mTabLayout.addTab(mTabLayout.newTab().setText(category.getName()), false);
        }
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.news_short_video), false);
        // A matched request from the host is cleared here so it is applied only once.
        if (jumpToCategory()) {
            ((BaseTabActivity) getActivity()).categoryId = null;
        } else if (mTabLayout.getTabCount() > 0) {
            // With no categories the row holds only the short-video tab, so tab 0 opens the video
            // feed.
            mTabLayout.getTabAt(0).select();
        }
    }

    /**
     * 选中宿主 categoryId 指定的分类
     *
     * @return 分类已加载且找到时为 true
     */
    public boolean jumpToCategory() {
        // Returns false while the tabs are not yet built or the host is another activity; before
        // the categories arrive mCategories is empty, so it also returns false then.
        if (mTabLayout == null || !(getActivity() instanceof BaseTabActivity)) {
            return false;
        }
        // A null categoryId matches no category, so the loop falls through to false.
        String categoryId = ((BaseTabActivity) getActivity()).categoryId;
        for (int i = 0; i < mCategories.size(); i++) {
            if (mCategories.get(i).getId().equals(categoryId)) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                // Selecting an unselected tab fires onTabSelected, which clears and reloads the
                // list; a tab that is already selected is left alone.
                if (!tab.isSelected()) {
                    tab.select();
                }
                return true;
            }
        }
        return false;
    }

    private void loadArticles(final int page) {
        int position = mTabLayout.getSelectedTabPosition();
        // No tab is selected yet: only the refresh indicator is stopped so a pull does not spin
        // forever.
        if (position < 0) {
            mPtrRecyclerView.onRefreshComplete();
            return;
        }
        // Cancels the earlier request so a slow reply from a previous tab or page cannot overwrite
        // the current one.
        if (mArticleRequest != null) {
            mArticleRequest.dispose();
        }
        // Later pages send the adapter's last article id as a cursor along with the page number;
        // page 1 sends none.
        String nst = page > 1 ? mAdapter.lastId() : null;
        mArticleRequest = RetrofitManager.getInstance().getNewsService()
                .getNewsArticles("gdmmArticle", mCategories.get(position).getId(), null, null, page, NewsArticleAdapter.PAGE_SIZE, nst)
                .map(RxUtil.<List<NewsArticle>>transformerJson())
                .compose(RxUtil.<List<NewsArticle>>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<List<NewsArticle>>(this) {
                    @Override
                    public void onNext(List<NewsArticle> articles) {
                        mPtrRecyclerView.onRefreshComplete();
                        // An empty later page leaves mCurrentPage unchanged, so the next pull-up
                        // asks for the same page again; at page 3, an empty page 4 shows the toast
                        // and stays at 3.
                        if (page > 1 && articles.isEmpty()) {
                            ToastUtil.showShortToast(R.string.news_no_more);
                            return;
                        }
                        mCurrentPage = page;
                        // The second argument is true only for page 1, the same value the tab
                        // switch passes when it clears the list.
                        mAdapter.setData(articles, page == 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The indicator is stopped after the base error handling so a failed pull
                        // does not stay in the refreshing state.
                        mPtrRecyclerView.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Drops a pending reply before the views it would touch are released.
        if (mArticleRequest != null) {
            mArticleRequest.dispose();
        }
        super.onDestroyView();
    }
}
