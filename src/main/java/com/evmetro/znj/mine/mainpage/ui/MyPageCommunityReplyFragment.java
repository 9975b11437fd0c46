/*
 * Lists replies page by page in a pull-to-refresh list that loads only when pulled up from the
 * end. Each pull asks the MainPagePresenter for page mPage + 1, with this fragment as the view.
 * The presenter answers through showNextPage or the error callbacks, and each of these ends the
 * refresh spinner. A separate TopicPresenter is built when the view is created, handed to the
 * reply adapter, and unsubscribed when the view is destroyed.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.mine.topic.adapter.CommunityMyReplyAdapter;
import com.evmetro.znj.mine.topic.presenter.TopicPresenter;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/** A user's replies (my topics, on my own page); pulling up loads the next page. */
public class MyPageCommunityReplyFragment extends BaseFragment implements MainPageContract.CommunityReplyView {

    /**
     * Set through setPresenter; the cast means the presenter passed in must be a
     * MainPagePresenter.
     */
    private MainPagePresenter mPresenter;
    private TopicPresenter mTopicPresenter;
    private PullToRefreshRecyclerView mList;
    private CommunityMyReplyAdapter mAdapter;
    /**
     * Pages shown so far; it starts at 0, so the first pull requests page 1.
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
        mTopicPresenter = new TopicPresenter(this);
        mAdapter = new CommunityMyReplyAdapter(mTopicPresenter);
        mList = view.findViewById(R.id.forum_latest_published_recycler);
        mList.getRefreshableView().setAdapter(mAdapter);
        // With PULL_FROM_END, only a pull past the last row starts loading.
        mList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getMainPageCommunityReply(mPage + 1, MyPageCommunityReplyFragment.this);
            }
        });
    }

    @Override
    public void showNextPage(List<ReplyItemBean> replyItemBeen) {
        mList.onRefreshComplete();
        // An empty answer after the first page adds nothing and leaves the counter as it is, so
        // the next pull asks for the same page again; a first page is passed on even when empty.
        if (replyItemBeen.isEmpty() && mPage > 0) return;
        // The second argument tells the adapter whether a page has already been shown.
        mAdapter.setData(replyItemBeen, mPage > 0);
        mPage++;
    }

    @Override
    public void showWhenError() {
        mList.onRefreshComplete();
    }

    @Override
    public void showErrorCallback(Throwable e) {
        showWhenError();
        // Falls back to the local load-failed text when the exception carries no message.
        ToastUtil.showShortToast(e.getMessage() != null ? e.getMessage() : getString(R.string.community_load_failed));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onDestroyView() {
        // Released here, paired with its creation in onViewCreated.
        mTopicPresenter.unSubscribe();
        super.onDestroyView();
    }
}
