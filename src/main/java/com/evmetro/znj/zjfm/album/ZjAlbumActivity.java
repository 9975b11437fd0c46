/*
 * Shows one album as a header with the album's picture, name and description, above a paged list
 * of its episodes. The album type is reduced to "1" or "0", and it picks both the episode adapter
 * and the page a tapped episode opens. fetchData loads the header only on page 1 and hands every
 * page of episodes to the base class through fetchResult.
 */
package com.evmetro.znj.zjfm.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.bean.ZjChoiceAlbumDetailItem;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;
import com.evmetro.znj.zjfm.choice.ZjChoiceAudioDetailActivity;
import com.evmetro.znj.zjfm.home.adapter.ZjEpisodeListAdapter;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.video_detail.ZJVideoDetailActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * An album: its header and its episodes; an episode opens the audio ("0") or video player page.
 */
public class ZjAlbumActivity extends BaseZJRefreshActivity<ZjEpisodeItem> {
    private String albumId;
    private String albumType;
    private View headView;

    public static void start(Context context, String albumId, String albumType) {
        Intent intent = new Intent(context, ZjAlbumActivity.class);
        intent.putExtra("albumId", albumId);
        intent.putExtra("albumType", albumType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        albumId = getIntent().getStringExtra("albumId");
        // Any type other than "1" is treated as "0", including a missing extra; for example "2"
        // becomes "0" and opens the audio page. Both fields are set before super.onCreate, so
        // createAdapter already sees albumType if the base class asks for the adapter there.
        albumType = "1".equals(getIntent().getStringExtra("albumType")) ? "1" : "0";
        super.onCreate(savedInstanceState);
        setPageTitle("专辑");
        setShowPlay(true);
        // Inflated without a parent, so the root layout params from the XML are not applied. It is
        // added as the adapter's header before any data arrives.
        headView = LayoutInflater.from(this).inflate(R.layout.zjfm_layout_album_detail_head, null);
        mAdapter.addHeaderView(headView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ZjEpisodeItem item = mAdapter.getItem(position);
            if ("1".equals(albumType)) {
                ZJVideoDetailActivity.start(this, albumId, item.getEpisodeId());
            } else {
                ZjChoiceAudioDetailActivity.start(this, albumId, item.getEpisodeId());
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjEpisodeListAdapter(this, albumType);
    }

    @Override
    public void fetchData(int page) {
        // The header is requested again only for page 1; later pages load episodes only. The two
        // requests run side by side, each with its own loading indicator, and both are registered
        // through addSubscribe.
        if (page == 1) {
            addSubscribe(ZJApi.getAlbumDetailInfo(albumId, albumType)
                    .compose(RxUtil.<ZjChoiceAlbumDetailItem>applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<ZjChoiceAlbumDetailItem>(this) {
                        @Override
                        public void onNext(ZjChoiceAlbumDetailItem album) {
                            super.onNext(album);
                            // The page title changes from the fixed placeholder to the album name
                            // once the album arrives.
                            setPageTitle(album.getAlbumName());
                            ((SimpleDraweeView) headView.findViewById(R.id.iv_pic)).setImageURI(album.getAlbumImgUrl());
                            ((TextView) headView.findViewById(R.id.tv_title)).setText(album.getAlbumName());
                            ((TextView) headView.findViewById(R.id.tv_desc)).setText(album.getAlbumDesc());
                        }
                    }));
        }
        addSubscribe(ZJApi.getEpisodeList(albumId, page)
                .compose(RxUtil.<List<ZjEpisodeItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjEpisodeItem>>(this) {
                    @Override
                    public void onNext(List<ZjEpisodeItem> list) {
                        super.onNext(list);
                        fetchResult(list);
                    }
                }));
    }
}
