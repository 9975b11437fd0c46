/*
 * Supplies the three tabs of the collections screen to TabActivity. Titles and fragments are
 * paired by index, so both lists must keep the same order and length.
 */
package com.evmetro.znj.zjfm.my;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.TabActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 我的收藏: albums, episodes and stations.
 */
public class ZjMyCollectActivity extends TabActivity {

    @Override
    protected List<String> getPageTitles() {
        return Arrays.asList("专辑", "节目", "电台");
    }

    @Override
    protected List<BaseFragment> getFragments() {
        // Same order as the titles: albums, episodes, stations.
        return Arrays.asList(ZjCollectAlbumFragment.newInstance(), new ZjCollectDiversityFragment(),
                ZjCollectProgrameFragment.newInstance());
    }

    @Override
    protected int getActivityTitle() {
        return R.string.title_my_collect;
    }
}
