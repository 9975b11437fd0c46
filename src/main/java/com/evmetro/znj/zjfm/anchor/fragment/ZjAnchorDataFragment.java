/*
 * Shows an anchor's page as a header strip of photos above a paged list of videos. The anchor id
 * comes from the fragment arguments in onCreate. The header, links and click handlers are built in
 * onViewCreated. On page 1, fetchData loads the photos alongside the videos, and hasContent counts
 * the photos too, so a page with photos but no videos still counts as having content.
 */
package com.evmetro.znj.zjfm.anchor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.anchor.ZjAnchorMorePhotosActivity;
import com.evmetro.znj.zjfm.anchor.ZjAnchorMoreVideoActivity;
import com.evmetro.znj.zjfm.anchor.ZjAnchorPlayerActivity;
import com.evmetro.znj.zjfm.anchor.adapter.ZjAnchorMorePhotoAdapter;
import com.evmetro.znj.zjfm.anchor.adapter.ZjAnchorMoreVideoAdapter;
import com.evmetro.znj.zjfm.bean.ZjAnchorImg;
import com.evmetro.znj.zjfm.bean.ZjAnchorVideo;
import com.evmetro.znj.zjfm.net.ZJApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 密界: the anchor's photo strip (→ the album) over the anchor's videos (→ the player).
 */
public class ZjAnchorDataFragment extends BaseZJRefreshFragment<ZjAnchorVideo> {
    private String anchorId;
    private ZjAnchorMorePhotoAdapter photoAdapter;
    private View headView;

    /**
     * Use this factory rather than the constructor, so the anchor id is kept in the arguments
     * bundle and survives when the fragment is recreated.
     */
    public static ZjAnchorDataFragment newInstance(String anchorId) {
        Bundle bundle = new Bundle();
        bundle.putString("anchorId", anchorId);
        ZjAnchorDataFragment fragment = new ZjAnchorDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        anchorId = getArguments().getString("anchorId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflated with no parent, so the root layout params from the XML are ignored.
        headView = LayoutInflater.from(mContext).inflate(R.layout.zjfm_layout_anchor_data_head, null);
        TextView tvPhotos = headView.findViewById(R.id.tv_head_1);
        TextView tvVideos = headView.findViewById(R.id.tv_head_2);
        tvPhotos.setText("TA的相册 >");
        tvVideos.setText("TA的视频 >");
        tvPhotos.setOnClickListener(v -> ZjAnchorMorePhotosActivity.start(mContext, anchorId));
        tvVideos.setOnClickListener(v -> ZjAnchorMoreVideoActivity.start(mContext, anchorId));
        RecyclerView rvImgs = headView.findViewById(R.id.rv_imgs);
        rvImgs.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new ZjAnchorMorePhotoAdapter();
        rvImgs.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener((adapter, v, position) -> {
            // Tapping any photo sends the URLs of the whole strip in order, so the previewer can
            // open at the tapped index and page through the rest.
            ArrayList<String> urls = new ArrayList<>();
            for (ZjAnchorImg img : photoAdapter.getData()) {
                urls.add(img.getImageUrl());
            }
            NavigationUtil.toPreviewAlbum(mContext, urls, position);
        });
        mAdapter.addHeaderView(headView);
        mAdapter.setOnItemClickListener((adapter, v, position) ->
                ZjAnchorPlayerActivity.start(mContext, mAdapter.getItem(position).getVideoPlayUrl()));
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjAnchorMoreVideoAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        // Photos are fetched only with the first page and always as page 1; later video pages
        // leave the strip untouched.
        if (pageIndex == 1) {
            addSubscribe(ZJApi.getAnchorImgList(1, anchorId)
                    .compose(RxUtil.<List<ZjAnchorImg>>applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<List<ZjAnchorImg>>(this) {
                        @Override
                        public void onNext(List<ZjAnchorImg> list) {
                            super.onNext(list);
                            // Replaces the strip's photos instead of appending them, so a refresh
                            // does not duplicate them.
                            photoAdapter.setNewData(list);
                            // Photos count as content through hasContent, and this result may
                            // arrive after the video page has already set the view state, so the
                            // state is worked out again here.
                            showContentOrEmptyView();
                        }
                    }));
        }
        addSubscribe(ZJApi.getAnchorVideoList(pageIndex, anchorId)
                .compose(RxUtil.<List<ZjAnchorVideo>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjAnchorVideo>>(this) {
                    @Override
                    public void onNext(List<ZjAnchorVideo> list) {
                        super.onNext(list);
                        fetchResult(list);
                    }
                }));
    }

    @Override
    protected boolean hasContent() {
        // Example: 0 videos and 3 photos gives true. The null check covers calls made before
        // onViewCreated creates photoAdapter.
        return super.hasContent() || (photoAdapter != null && photoAdapter.getData().size() > 0);
    }
}
