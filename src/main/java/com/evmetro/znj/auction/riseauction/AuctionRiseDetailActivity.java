/*
 * Hosts a rising-price lot under a tab strip: the pager has one tab, whose page is the info
 * fragment for the lot id. The offer button opens the order screen for that id, rightClick opens
 * the lot's message page through NavigationUtil.toHtml, and the message badge stays hidden.
 */
package com.evmetro.znj.auction.riseauction;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.Auctions;
import com.evmetro.znj.auction.SlideViewPager;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;

/** Hosts a rising-price lot's pages under tabs, with the offer button and the message badge. */
public class AuctionRiseDetailActivity extends BaseActivity {
    BadgeView mesageBadgeView;
    View rightView;
    SlideViewPager mPager;
    TabLayout mTabLayout;
    int mId;

    public static void start(Context context, int id) {
        context.startActivity(new Intent(context, AuctionRiseDetailActivity.class).putExtra("id", id));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_rise_detail);
    }

    @Override
    protected void initView() {
        // The id comes from the "id" extra or, for a link from a web page, from its id query
        // parameter; the fragment and the offer button both use it.
        mId = Auctions.lotId(getIntent());
        final String[] titles = {getString(R.string.auction_tab_lot)};
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position is ignored because titles holds a single entry, so there is only
                // one page.
                return AuctionRiseDetailInfoFragment.newInstance(mId);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        mTabLayout.setupWithViewPager(mPager);
        mesageBadgeView.setVisibility(View.GONE);
        findViewById(R.id.auction_rise_offer).setOnClickListener(v -> AuctionRiseOrderActivity.start(this, mId));
    }

    void rightClick() {
        NavigationUtil.toHtml(this, RetrofitManager.BASE_URL + "gdmmAuction/messages?id=" + mId);
    }

    void leftClick() {
        finish();
    }
}
