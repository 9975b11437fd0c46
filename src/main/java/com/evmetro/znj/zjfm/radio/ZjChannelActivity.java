/*
 * Loads the channel list once on create and builds one pager page per channel with a tab strip
 * above it. It then selects the page whose channel id equals the chId extra. The loading indicator
 * and errors go through this activity as the observer's view. A null list leaves the pager without
 * an adapter.
 */
package com.evmetro.znj.zjfm.radio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.bean.ZjChannelItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;
import com.evmetro.znj.zjfm.radio.adapter.ZjChannelFmPagerAdapter;

import java.util.List;

/** The channels, one tab each with its stations; opens on the channel chId. */
public class ZjChannelActivity extends BaseZJActivity {

    /**
     * chId is only matched against the loaded ids; if none matches, the pager stays on the first
     * page.
     */
    public static void start(Context context, String chId) {
        context.startActivity(new Intent(context, ZjChannelActivity.class).putExtra("chId", chId));
    }

    @Override
    protected void setContentView() {
        setContentViewWithTitle(R.layout.zjfm_activity_tab_pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("频道");
        setShowPlay(true);
        final String chId = getIntent().getStringExtra("chId");
        addSubscribe(ZJApi.getHomeChannelList()
                .compose(RxUtil.<ZjJsonCallback<List<ZjChannelItem>>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<ZjJsonCallback<List<ZjChannelItem>>>(this) {
                    @Override
                    public void onNext(ZjJsonCallback<List<ZjChannelItem>> result) {
                        super.onNext(result);
                        List<ZjChannelItem> channels = result.getData();
                        if (channels == null) {
                            return;
                        }
                        ViewPager pager = findViewById(R.id.viewpager);
                        pager.setAdapter(new ZjChannelFmPagerAdapter(getSupportFragmentManager(), channels));
                        ((TabLayout) findViewById(R.id.tab)).setupWithViewPager(pager);
                        // The loop does not stop at a match, so with duplicate ids the last
                        // matching page is selected. A null chId matches none.
                        for (int i = 0; i < channels.size(); i++) {
                            if (channels.get(i).getChId().equals(chId)) {
                                pager.setCurrentItem(i);
                            }
                        }
                    }
                }));
    }
}
