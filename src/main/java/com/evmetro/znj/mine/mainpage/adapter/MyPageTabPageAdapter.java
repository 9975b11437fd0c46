/*
 * Serves a single page to a ViewPager: a MyPageCommunityFragment built from the post and reply
 * fragments and the presenter stored on this adapter. The setters must be called before the pager
 * first asks for the page, since getItem reads the fields only at that moment. Setting them
 * afterwards does not reach a fragment that already exists.
 */
package com.evmetro.znj.mine.mainpage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.ui.MyPageCommunityFragment;
import com.evmetro.znj.mine.mainpage.ui.MyPageCommunityPostFragment;
import com.evmetro.znj.mine.mainpage.ui.MyPageCommunityReplyFragment;

public class MyPageTabPageAdapter extends FragmentPagerAdapter {

    private MyPageCommunityFragment mCommunityFragment;
    private MyPageCommunityPostFragment mCommunityPostFragment;
    private MyPageCommunityReplyFragment mCommunityReplyFragment;
    private MainPagePresenter presenter;

    public MyPageTabPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
        // the position. Each call replaces mCommunityFragment, and the position is ignored.
        mCommunityFragment = MyPageCommunityFragment.newInstance(mCommunityPostFragment, mCommunityReplyFragment);
        mCommunityFragment.setPresenter(presenter);
        return mCommunityFragment;
    }

    @Override
    public int getCount() {
        // Only one page exists, so position is always 0.
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An empty title leaves any tab strip label blank.
        return "";
    }

    public void setCommunityPostFragment(MyPageCommunityPostFragment communityPostFragment) {
        this.mCommunityPostFragment = communityPostFragment;
    }

    public void setCommunityReplyFragment(MyPageCommunityReplyFragment communityReplyFragment) {
        this.mCommunityReplyFragment = communityReplyFragment;
    }

    public void setPresenter(MainPagePresenter presenter) {
        this.presenter = presenter;
    }

    public MainPagePresenter getPresenter() {
        return this.presenter;
    }
}
