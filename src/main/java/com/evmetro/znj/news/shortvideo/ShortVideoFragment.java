/*
 * Shows the short-video categories as tabs over a ViewPager. onViewCreated creates the presenter
 * and asks it for the category list. showContent then builds one ShortVideoItemFragment per
 * category, keyed by the category id, and binds the tabs to the pager with the category names as
 * titles. Failed requests show the exception message as a toast, or a fixed fallback text when
 * there is none. The presenter's subscriptions are dropped when the view is destroyed.
 */
package com.evmetro.znj.news.shortvideo;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.news.shortvideo.model.ShortVideoItem;
import com.evmetro.znj.news.shortvideo.presenter.ShortVideoContract;
import com.evmetro.znj.news.shortvideo.presenter.ShortVideoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The short-video categories as tabs, one feed page each.
 */
public class ShortVideoFragment extends BaseFragment implements ShortVideoContract.View {
    private ShortVideoContract.Presenter mPresenter;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public static ShortVideoFragment newInstance() {
        return new ShortVideoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tab_short_video);
        viewPager = view.findViewById(R.id.vp_short_video);
        mPresenter = new ShortVideoPresenter(this);
        fetchData();
    }

    private void fetchData() {
        mPresenter.getShortVideoCategorList();
    }

    @Override
    public void showContent(List<ShortVideoItem> list) {
        // Titles and pages are filled in the same loop, so tab i names page i.
        List<String> titles = new ArrayList<>();
        List<BaseFragment> fragments = new ArrayList<>();
        for (ShortVideoItem item : list) {
            titles.add(item.getName());
            fragments.add(ShortVideoItemFragment.newInstance(item.getId()));
        }
        // Uses the child fragment manager because the pages live inside this fragment.
        ShortPagerAdapter adapter = new ShortPagerAdapter(getChildFragmentManager());
        adapter.setTitle(titles);
        adapter.setFragmentList(fragments);
        viewPager.setAdapter(adapter);
        // Tabs take their labels from the adapter's titles, so setupWithViewPager must run after
        // the adapter is set.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void setPresenter(ShortVideoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showErrorCallback(Throwable e) {
        // Messageless exceptions fall back to a fixed failure text.
        ToastUtil.showShortToast(e.getMessage() != null ? e.getMessage() : "请求失败");
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onDestroyView() {
        // Drops pending requests before the view goes away, so no callback touches destroyed
        // views.
        mPresenter.unSubscribe();
        super.onDestroyView();
    }
}
