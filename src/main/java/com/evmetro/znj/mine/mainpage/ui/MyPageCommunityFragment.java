/*
 * Hosts the post and reply child fragments in one container, shows one and hides the other, and
 * marks the matching tab label as selected. newInstance and setPresenter must supply both children
 * and the presenter before the view is created; otherwise setup is skipped. After adding the
 * children, it picks the first tab from the activity's show-reply extra and asks the presenter for
 * the first page of both lists. showCommunityFirst then hands each list to its own child.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;

import java.util.List;

/** The community tab of a user's page: a posts / replies switch over the two lists. */
public class MyPageCommunityFragment extends BaseFragment implements MainPageContract.CommunityView {

    TextView mPost;
    TextView mReply;

    private MyPageCommunityPostFragment mPostFragment;
    private MyPageCommunityReplyFragment mReplyFragment;
    private MainPagePresenter mPresenter;

    public static MyPageCommunityFragment newInstance(MyPageCommunityPostFragment post, MyPageCommunityReplyFragment reply) {
        MyPageCommunityFragment fragment = new MyPageCommunityFragment();
        // The children are held in fields, not in arguments, so a fragment created any other way
        // has them null and onViewCreated returns early.
        fragment.mPostFragment = post;
        fragment.mReplyFragment = reply;
        return fragment;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public MyPageCommunityFragment setPresenter(MainPagePresenter presenter) {
        mPresenter = presenter;
        return this;
    }

    @Override
    public void setPresenter(MainPageContract.Presenter presenter) {
        mPresenter = (MainPagePresenter) presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_page_community;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPostFragment == null || mPresenter == null) return;
        mPostFragment.setPresenter(mPresenter);
        mReplyFragment.setPresenter(mPresenter);
        // commitNow attaches both children synchronously, so the show and hide below find them
        // added.
        getChildFragmentManager().beginTransaction()
                .add(R.id.my_page_community_container, mPostFragment)
                .add(R.id.my_page_community_container, mReplyFragment)
                .commitNow();
        if (getActivity().getIntent().getBooleanExtra(MyPageActivity.KEY_SHOW_REPLY, false)) showCommunityReply();
        else showCommunityPost();
        mPresenter.loadCommunityTabDataFirst(this);
    }

    private void show(Fragment shown, Fragment hidden) {
        getChildFragmentManager().beginTransaction().show(shown).hide(hidden).commitNow();
        // The selected state of each label follows which fragment is shown, compared by identity.
        mPost.setSelected(shown == mPostFragment);
        mReply.setSelected(shown == mReplyFragment);
    }

    void showCommunityPost() {
        show(mPostFragment, mReplyFragment);
    }

    void showCommunityReply() {
        show(mReplyFragment, mPostFragment);
    }

    @Override
    public void showCommunityFirst(List<PostItemBean> postItemBeen, List<ReplyItemBean> replyItemBeen) {
        // Each child takes its list as its first page, because its page counter is still 0.
        mPostFragment.showNextPage(postItemBeen);
        mReplyFragment.showNextPage(replyItemBeen);
    }

    @Override
    public void showErrorCallback(Throwable e) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
