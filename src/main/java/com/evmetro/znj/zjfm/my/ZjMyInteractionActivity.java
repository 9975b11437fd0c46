/*
 * Hosts the four interaction tabs, each a ZjInteractionFragment created for one page type, under
 * the titles from getPageTitles. The title list and the fragment list are kept in the same order:
 * topic, question, comment, reply.
 */
package com.evmetro.znj.zjfm.my;

import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.TabActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZjMyInteractionActivity extends TabActivity {

    @Override
    protected List<String> getPageTitles() {
        return Arrays.asList("话题", "互动", "评论", "回复");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With four tabs, an off-screen limit of 4 covers every other tab from any position, so a
        // tab's fragment is kept while another is shown and is not recreated on switching back.
        mPager.setOffscreenPageLimit(4);
    }

    @Override
    protected List<BaseFragment> getFragments() {
        List<BaseFragment> list = new ArrayList<>();
        list.add(ZjInteractionFragment.newInstance(ZjInteractionFragment.PAGE_TOPIC));
        list.add(ZjInteractionFragment.newInstance(ZjInteractionFragment.PAGE_QUESTION));
        list.add(ZjInteractionFragment.newInstance(ZjInteractionFragment.PAGE_COMMENT));
        list.add(ZjInteractionFragment.newInstance(ZjInteractionFragment.PAGE_REPLY));
        return list;
    }

    @Override
    protected int getActivityTitle() {
        return R.string.title_my_interaction;
    }
}
