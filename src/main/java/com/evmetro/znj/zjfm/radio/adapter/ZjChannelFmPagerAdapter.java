/*
 * Feeds a ViewPager with one program-list fragment per channel and titles each page with that
 * channel's name. Fragments are built on demand from the channel id and cached by page position,
 * so each later request for that position returns the same instance.
 */
package com.evmetro.znj.zjfm.radio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;

import com.evmetro.znj.zjfm.bean.ZjChannelItem;
import com.evmetro.znj.zjfm.radio.fragment.ZjChannelProgramFragment;

import java.util.List;

public class ZjChannelFmPagerAdapter extends FragmentPagerAdapter {
    private List<ZjChannelItem> mDatas;
    /**
     * Keyed only by position, so a cached fragment stays tied to the channel that held that
     * position when the fragment was first built.
     */
    private SparseArrayCompat<Fragment> fragments;

    public ZjChannelFmPagerAdapter(FragmentManager fm, List<ZjChannelItem> datas) {
        super(fm);
        this.mDatas = datas;
        fragments = new SparseArrayCompat<>(datas.size());
    }

    public List<ZjChannelItem> getDatas() {
        return mDatas;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = ZjChannelProgramFragment.newInstance(mDatas.get(position).getChId());

            fragments.put(position, fragment);
        }
        return fragment;
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position).getChName();
    }
}
