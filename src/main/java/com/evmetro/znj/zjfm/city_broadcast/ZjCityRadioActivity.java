/*
 * Lists the city radio channels in a refreshable page and opens a channel's detail page on tap.
 * fetchData asks ZJApi for the whole list, and hands the list to fetchResult only when the current
 * page is the first. Each row shows the city name and channel name joined by a dot, plus the
 * channel picture.
 */
package com.evmetro.znj.zjfm.city_broadcast;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/** The radio channels of the other cities (all on one page); a tap opens the channel. */
public class ZjCityRadioActivity extends BaseZJRefreshActivity<ZjCityChannelItem> {

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter starts with no data; rows arrive only through fetchResult.
        return new BaseQuickAdapter<ZjCityChannelItem, BaseViewHolder>(R.layout.zjfm_item_change_radio, null) {
            @Override
            protected void convert(BaseViewHolder helper, ZjCityChannelItem item) {
                helper.setText(R.id.tv_desc, item.getCityName() + " · " + item.getChannelName());
                ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getChannelImgUrl());
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("其他城市");
        setShowPlay(true);
        // Passes only the channel id, and the detail page reloads the list to find that channel.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                ZjCityRadioDetailActivity.start(this, mAdapter.getItem(position).getChannelId()));
    }

    @Override
    public void fetchData(int page) {
        addSubscribe(ZJApi.getCityChannelList()
                .compose(RxUtil.<List<ZjCityChannelItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjCityChannelItem>>(this) {
                    @Override
                    public void onNext(List<ZjCityChannelItem> result) {
                        super.onNext(result);
                        // The endpoint is not paged. Page 1 gets the full list, and any later
                        // page, e.g. a load-more on page 2, passes null instead of repeating the
                        // same rows.
                        fetchResult(curPageIndex == 1 ? result : null);
                    }
                }));
    }
}
