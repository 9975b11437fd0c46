/*
 * Pages a fixed set of fragments, taking each page's fragment from one list and its tab title from
 * another list at the same index. The page count comes from the title list alone.
 */
package com.evmetro.znj.news.shortvideo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.BaseFragment;

import java.util.List;

public class ShortPagerAdapter extends FragmentPagerAdapter {


    private List<BaseFragment> fragmentList;
    private List<String>       titleList;

    public ShortPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // With null or empty titles there are 0 pages. Otherwise the fragment list must be at
        // least as long as the title list, or getItem fails: 3 titles need fragments at indices 0
        // to 2.
        return ListUtils.isEmpty(titleList) ? 0 : titleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    /**
     * Neither setter notifies the adapter, so both lists should be set before the adapter is
     * attached, or a change notification must follow.
     */
    public void setTitle(List<String> titleList) {
        this.titleList = titleList;
    }

    public void setFragmentList(List<BaseFragment> fragmentList) {
        this.fragmentList = fragmentList;
    }
}
