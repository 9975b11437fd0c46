/*
 * Shows one anchor's videos in a two-column grid, loaded page by page through the base refresh
 * activity, and plays a video when it is tapped. start puts the anchor id in the intent, and
 * onCreate reads it before the base setup runs. fetchData requests that page of videos for the id
 * and passes the list to fetchResult.
 */
package com.evmetro.znj.zjfm.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.anchor.adapter.ZjAnchorMoreVideoAdapter;
import com.evmetro.znj.zjfm.bean.ZjAnchorVideo;
import com.evmetro.znj.zjfm.net.ZJApi;

import java.util.List;

public class ZjAnchorMoreVideoActivity extends BaseZJRefreshActivity<ZjAnchorVideo> {

    String anchorId;

    public static void start(Context context, String anchorId) {
        Intent intent = new Intent(context, ZjAnchorMoreVideoActivity.class);
        intent.putExtra("anchorId", anchorId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so any fetchData call made during the base setup already sees
        // the id.
        anchorId = getIntent().getStringExtra("anchorId");
        super.onCreate(savedInstanceState);
        setPageTitle("主播秀");
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped item's play URL is passed to the video page; the other loaded
                // items are not passed along.
                ZjAnchorVideo item = mAdapter.getItem(position);
                ZjBridge.jumpToVideoShow(ZjAnchorMoreVideoActivity.this, item.getVideoPlayUrl());
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjAnchorMoreVideoAdapter();
    }

    @Override
    public void fetchData(int page) {
        // The request is registered through addSubscribe so it is tracked with the screen's other
        // subscriptions, and it shows a loading indicator while it runs.
        addSubscribe(ZJApi.getAnchorVideoList(page, anchorId)
                .compose(RxUtil.<List<ZjAnchorVideo>>
                        applyLoadingIndicator(ZjAnchorMoreVideoActivity.this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjAnchorVideo>>(this) {
                    @Override
                    public void onNext(List<ZjAnchorVideo> videos) {
                        super.onNext(videos);
                        fetchResult(videos);
                    }
                })
        );
    }

}
