/*
 * Builds a titled screen from a fixed layout holding a title bar with a back button, a pager and a
 * tab strip. Subclasses supply the title resource, the page titles and the fragments. onCreate
 * reads both lists once and hands them to a pager adapter. The tab strip then takes its labels and
 * page count from that adapter.
 */
package com.evmetro.znj.common;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.evmetro.znj.R;

import java.util.List;

/**
 * A titled screen whose pages are fragments under a tab strip.
 */
public abstract class TabActivity extends AppCompatActivity {
    /**
     * Set in onCreate, so subclasses can use it once super.onCreate has returned.
     */
    protected ViewPager mPager;

    protected abstract List<String> getPageTitles();

    protected abstract List<BaseFragment> getFragments();

    protected abstract int getActivityTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_tab);
        ((TextView) findViewById(R.id.tv_tab_title)).setText(getActivityTitle());
        findViewById(R.id.iv_tab_back).setOnClickListener(v -> finish());
        // Both lists are read once and kept by the adapter. They must line up by index, since a
        // page's title comes from the same position as its fragment. titles needs at least as many
        // entries as fragments.
        final List<String> titles = getPageTitles();
        final List<BaseFragment> fragments = getFragments();
        mPager = findViewById(R.id.tab_pager);
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                return titles.get(position);
            }
        });
        ((TabLayout) findViewById(R.id.tab_strip)).setupWithViewPager(mPager);
    }
}
