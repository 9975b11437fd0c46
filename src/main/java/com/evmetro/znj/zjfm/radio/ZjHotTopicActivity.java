/*
 * Shows the hot topics list on top of BaseZJRefreshActivity, which calls fetchData with the page
 * to load and takes each page's list through fetchResult. A tap opens the topic's programme detail
 * with its station, programme and topic ids.
 */
package com.evmetro.znj.zjfm.radio;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.adapter.ZjHotTopicAdapter;

import java.util.List;

/** The hot topics of all stations, paged; a tap opens the topic's programme. */
public class ZjHotTopicActivity extends BaseZJRefreshActivity<ZjTopicItem> {

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjHotTopicAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("热门话题");
        setShowPlay(true);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ZjTopicItem item = mAdapter.getItem(position);
            // Passing the topic id makes the programme screen select that topic once its topic
            // list first arrives.
            ZjProgramDetailActivity.start(this, item.getBcId(), item.getBcPlayListId(), item.getTopicId());
        });
    }

    @Override
    public void fetchData(int page) {
        // Each page load shows the loading indicator, and errors go to this activity as the view.
        addSubscribe(ZJApi.getTopShowList(page)
                .compose(RxUtil.<List<ZjTopicItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjTopicItem>>(this) {
                    @Override
                    public void onNext(List<ZjTopicItem> result) {
                        super.onNext(result);
                        fetchResult(result);
                    }
                }));
    }
}
