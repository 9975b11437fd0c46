/*
 * Pages a fixed list of fragments in a ViewPager, with each page's title taken from a parallel
 * list at the same index.
 */
package com.evmetro.znj.zjfm.album;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmetro.znj.common.BaseFragment;

import java.util.List;

public class CommonPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;
    private final List<String> titles;

    public CommonPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Both lists are kept as passed in. titles needs at least as many entries as fragments, or
        // this get throws for the extra pages.
        return titles.get(position);
    }
}
