/*
 * Shows a paged list of quality items fetched from the remote API and opens the matching album
 * page when an item is tapped. fetchData receives a page number, requests that page and passes the
 * list it gets back to fetchResult, which fills the adapter built by createAdapter. The click
 * listener reads the tapped item from that same adapter.
 */
package com.evmetro.znj.zjfm.choice;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.album.ZjAlbumActivity;
import com.evmetro.znj.zjfm.bean.ZjQualityItem;
import com.evmetro.znj.zjfm.choice.adapter.ZjChoiceAdapter;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;
import com.evmetro.znj.zjfm.net.ZjSimpleDisposableObserver;

import java.util.List;

public class ZjChoiceAudioActivity extends BaseZJRefreshActivity<ZjQualityItem> {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("音频优选");
        setShowPlay(true);

        // The item is looked up by position in mAdapter, so the position must come from the list
        // this adapter currently holds.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ZjQualityItem item = mAdapter.getItem(position);
            // The album id is joined with an empty string so that whatever type getAlbumId returns
            // reaches start as a String.
            ZjAlbumActivity.start(this, item.getAlbumId()+"", item.getAlbumType());
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjChoiceAdapter(R.layout.zjfm_item_radio_future, 0);
    }

    @Override
    public void fetchData(int curPager) {
        // Only the page number varies between calls; it is sent as a string, with the other
        // arguments fixed.
        addSubscribe(ZJApi.getAlbumSList("3", "N", "0",
                "Y", curPager + "", "10")
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new ZjSimpleDisposableObserver<Object>(this) {
                    @Override
                    public void onNext(Object result) {
                        // super.onNext runs first so the base observer's own handling still
                        // happens before the list is extracted.
                        super.onNext(result);
                        // Only a ZjJsonCallback result is unwrapped; any other object reaching
                        // onNext adds nothing to the list, and the data is handed on as a raw
                        // List.
                        if (result != null && result instanceof ZjJsonCallback) {
                            ZjJsonCallback jsonCallback = (ZjJsonCallback) result;
                            fetchResult((List) jsonCallback.getData());
                        }
                    }
                }));
    }
}
