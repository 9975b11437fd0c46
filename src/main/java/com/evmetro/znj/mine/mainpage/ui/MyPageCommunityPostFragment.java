/*
 * Lists a user's posts with the forum's post adapter, reusing the forum detail layout. Pulling up
 * from the bottom asks the presenter for page mPage + 1, and results come back through
 * showNextPage. mPage counts the accepted pages; the first one arrives from
 * MyPageCommunityFragment through showCommunityFirst. That fragment also sets the presenter before
 * this view is created.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailFragment;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;

import java.util.List;

/** A user's posts; pulling up loads the next page. */
public class MyPageCommunityPostFragment extends BaseFragment implements MainPageContract.CommunityPostView {

    private MainPagePresenter mPresenter;
    private PullToRefreshRecyclerView mList;
    private TextView mNoData;
    private final ForumModuleDetailFragment.PostAdapter mAdapter = new ForumModuleDetailFragment.PostAdapter();
    /**
     * 0 until the first page is accepted, and incremented once per accepted page.
     */
    private int mPage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum_module_detail;
    }

    @Override
    public void setPresenter(MainPageContract.Presenter presenter) {
        mPresenter = (MainPagePresenter) presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mList = view.findViewById(R.id.forum_latest_published_recycler);
        mNoData = view.findViewById(R.id.my_page_no_data);
        mList.getRefreshableView().setAdapter(mAdapter);
        // Only pulling from the end is enabled, so pulling down from the top does not refresh.
        mList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getMainPageCommunityPost(mPage + 1, MyPageCommunityPostFragment.this);
            }
        });
    }

    @Override
    public void showNextPage(List<PostItemBean> postItemBeen) {
        // Ends the pull indicator first, so it stops even when the page is discarded below.
        mList.onRefreshComplete();
        // An empty later page is dropped without advancing, so the next pull asks for the same
        // page: with mPage 2 it requests 3, and an empty result leaves mPage at 2. An empty first
        // page is still accepted and shows the no-data view.
        if (postItemBeen.isEmpty() && mPage > 0) return;
        // The second argument is false for the first page and true for every later one.
        mAdapter.setData(postItemBeen, mPage > 0);
        mPage++;
        // The no-data text shows only while the adapter holds no items.
        mNoData.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWhenError() {
        // Only stops the pull indicator; mPage is unchanged, so pulling again retries the same
        // page.
        mList.onRefreshComplete();
    }

    @Override
    public void showErrorCallback(Throwable e) {
        showWhenError();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
