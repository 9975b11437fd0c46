/*
 * Shows a pull-to-refresh list of broadcast interactions. The inherited refresh base calls
 * fetchData, which loads one page from ZJApi.getBcContentList and hands the resulting list back
 * through fetchResult. Tapping a row opens the station screen for that row's bcId.
 */
package com.evmetro.znj.zjfm.radio;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjInteractionInfo;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;
import com.evmetro.znj.zjfm.radio.adapter.ZjRadioCommentAdapter;

import java.util.List;

/**
 * ****正在互动 列表****
 */

public class ZjRadioCommentActActivity extends BaseZJRefreshActivity<ZjInteractionInfo> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("正在互动");
        setShowPlay(true);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem(position) reads the adapter's own data, so the bcId belongs to the
                // tapped row.
                ZjBridge.jumpToRadioStation(ZjRadioCommentActActivity.this, mAdapter.getItem(position).getBcId());
            }
        });

        // The divider height is 5dp converted for the screen density, so at density 2 it is 10px.
        // The colour is opaque light grey.
        ComposeDividerItemDecoration decoration = new ComposeDividerItemDecoration(null,
            DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(this, 5), 0, 0, 0xfff5f5f5));

        rvContent.addItemDecoration(decoration);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjRadioCommentAdapter();
    }

    @Override
    public void fetchData(final int pageIndex) {
        // The page number comes from the inherited curPageIndex field, not the pageIndex argument,
        // and is sent as a string. The loading indicator stays up until the request ends.
        // addSubscribe ties the subscription to this activity.
        addSubscribe(ZJApi.getBcContentList(curPageIndex + "")
                          .compose(RxUtil.<ZjJsonCallback<List<ZjInteractionInfo>>>applyLoadingIndicator(this))
                          .subscribeWith(new SimpleDisposableObserver<ZjJsonCallback<List<ZjInteractionInfo>>>(this) {
                              @Override
                              public void onNext(ZjJsonCallback<List<ZjInteractionInfo>> response) {
                                  super.onNext(response);

                                  // The base class receives the list through fetchResult.
                                  fetchResult(response.getData());
                              }
                          }));
    }
}
