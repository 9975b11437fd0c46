/*
 * Shows a paged list of albums loaded from a single album-list request, ten per page. Tapping a
 * row opens ZjAlbumActivity for that album.
 */
package com.evmetro.znj.zjfm.choice;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

public class ZjChoiceVideoListActivity extends BaseZJRefreshActivity<ZjQualityItem> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("视频优选");
        setShowPlay(true);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ZjQualityItem itemData = mAdapter.getItem(position);
            // The album id is turned into a string by appending "". It is passed with the album
            // type to start the album screen.
            ZjAlbumActivity.start(ZjChoiceVideoListActivity.this, itemData.getAlbumId() + "", itemData.getAlbumType());
        });
    }

    @Override
    public BaseQuickAdapter<ZjQualityItem, BaseViewHolder> createAdapter() {
        return new ZjChoiceAdapter(R.layout.zjfm_item_home_live_future, 1);
    }

    @Override
    public void fetchData(int page) {
        // Each page asks for 10 albums, with the page number passed as a string. Only
        // ZjJsonCallback emissions reach fetchResult, and any other object is ignored.
        addSubscribe(ZJApi.getAlbumSList("3", "N", "1", "Y", page + "", "10")
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new ZjSimpleDisposableObserver<Object>(this) {
                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        if (object != null && object instanceof ZjJsonCallback) {
                            ZjJsonCallback<List<ZjQualityItem>> jsonCallback = (ZjJsonCallback) object;
                            fetchResult(jsonCallback.getData());
                        }
                    }
                }));
    }
}
