/*
 * Shows one anchor's photos in a two-column grid that loads page by page through the base refresh
 * activity. start puts the anchor id in the intent, and onCreate reads it before the base setup
 * runs. fetchData asks ZJApi for a page of images for that id and hands the list to fetchResult.
 * Tapping a photo opens the album preview over every loaded photo.
 */
package com.evmetro.znj.zjfm.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.anchor.adapter.ZjAnchorMorePhotoAdapter;
import com.evmetro.znj.zjfm.bean.ZjAnchorImg;
import com.evmetro.znj.zjfm.net.ZJApi;

import java.util.ArrayList;
import java.util.List;

public class ZjAnchorMorePhotosActivity extends BaseZJRefreshActivity<ZjAnchorImg> {

    String anchorId;

    public static void start(Context context, String anchorId) {
        Intent intent = new Intent(context, ZjAnchorMorePhotosActivity.class);
        intent.putExtra("anchorId", anchorId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // anchorId is assigned before super.onCreate, so any fetchData call made during the base
        // setup already has the id. A missing extra leaves it null.
        anchorId = getIntent().getStringExtra("anchorId");
        super.onCreate(savedInstanceState);
        setPageTitle("主播相册");
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Collects the URLs of all loaded photos in adapter order, so position points at
                // the same photo in the preview. For example, with three photos loaded, tapping
                // position 1 opens the preview at the second URL.
                ArrayList<String> imgs = new ArrayList<>();
                for (ZjAnchorImg img : mAdapter.getData()) {
                    imgs.add(img.getImageUrl());
                }

                NavigationUtil.toPreviewAlbum(mContext, imgs, position);
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjAnchorMorePhotoAdapter();
    }

    @Override
    public void fetchData(int page) {
        // The request is registered through addSubscribe and shows a loading indicator while it
        // runs; each emitted list goes unchanged to fetchResult.
        addSubscribe(ZJApi.getAnchorImgList(page, anchorId)
                .compose(RxUtil.<List<ZjAnchorImg>>
                        applyLoadingIndicator(ZjAnchorMorePhotosActivity.this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjAnchorImg>>(this) {
                    @Override
                    public void onNext(List<ZjAnchorImg> zjAnchorImgs) {
                        super.onNext(zjAnchorImgs);
                        fetchResult(zjAnchorImgs);
                    }
                })
        );
    }

}
