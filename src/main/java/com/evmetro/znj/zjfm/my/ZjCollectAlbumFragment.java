/*
 * Shows the signed-in user's collected albums as one list, with an audio section above a video
 * section and a label row heading each section. Each response is merged into two lists the
 * fragment keeps, radioList and videoList. Both lists are reset on page 1. The adapter is then
 * emptied and rebuilt from both lists, so every page redraws the whole list rather than appending
 * to it. After each rebuild, hasContent and the inherited showContentOrEmptyView choose between
 * the list and the empty text.
 */
package com.evmetro.znj.zjfm.my;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjAlbumItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.adapter.ZjCollectionAlbumAdapter;
import com.evmetro.znj.zjfm.search.bean.SearchItemInfo;

import java.util.ArrayList;
import java.util.List;

public class ZjCollectAlbumFragment extends BaseZJRefreshFragment {
    public static ZjCollectAlbumFragment newInstance() {
        Bundle args = new Bundle();
        ZjCollectAlbumFragment fragment = new ZjCollectAlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds every audio album received since the last page-1 load, each tagged TYPE_RADIO;
     * videoList does the same for video albums with TYPE_VIDEO. Both lists live across pages and
     * are the only source the adapter is rebuilt from.
     */
    private List<ZjAlbumItem> radioList;
    private List<ZjAlbumItem> videoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists must exist before the first response arrives, since onNext clears them and
        // adds to them.
        radioList = new ArrayList<>();
        videoList = new ArrayList<>();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjCollectionAlbumAdapter(1);
    }

    @Override
    public void fetchData(final int pageIndex) {
        addSubscribe(ZJApi.getMyAlbumList(ZjBridge.instance().getUserId(), pageIndex)
                .compose(RxUtil.<SearchItemInfo>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<SearchItemInfo>(this) {
                    @Override
                    public void onNext(SearchItemInfo searchItemInfo) {
                        super.onNext(searchItemInfo);
                        ZjCollectionAlbumAdapter adapter = (ZjCollectionAlbumAdapter) mAdapter;
                        // On page 1 the rows kept from earlier pages are dropped, so a refresh
                        // starts from the new response alone.
                        if (curPageIndex == 1) {
                            radioList.clear();
                            videoList.clear();
                        }
                        // Emptying the shown rows before re-adding everything keeps each header
                        // from repeating. For example, page 1 with 3 audio and 2 video gives 7
                        // rows (header, 3, header, 2); a page 2 with 1 more audio album rebuilds 8
                        // rows, with each header still shown once.
                        adapter.setNewData(null);
                        if (!ListUtils.isEmpty(searchItemInfo.getAudioList())) {
                            for (ZjAlbumItem info : searchItemInfo.getAudioList()) {
                                // The type is set before the rows join radioList, so they carry it
                                // when the adapter lays them out; label rows get TYPE_HEADER
                                // instead.
                                info.setItemType(ZjAlbumItem.TYPE_RADIO);
                            }
                            radioList.addAll(searchItemInfo.getAudioList());
                        }
                        // The header depends on everything held, not on this response, so a later
                        // page with no audio keeps the audio section and its header.
                        if (!ListUtils.isEmpty(radioList)) {
                            ZjAlbumItem infoLabel = new ZjAlbumItem();
                            infoLabel.setTitle("音频专辑");
                            infoLabel.setItemType(ZjAlbumItem.TYPE_HEADER);
                            adapter.addData(infoLabel);
                        }
                        adapter.addData(radioList);
                        if (!ListUtils.isEmpty(searchItemInfo.getVideoList())) {
                            for (ZjAlbumItem info : searchItemInfo.getVideoList()) {
                                info.setItemType(ZjAlbumItem.TYPE_VIDEO);
                            }
                            videoList.addAll(searchItemInfo.getVideoList());
                        }

                        if (!ListUtils.isEmpty(videoList)) {
                            ZjAlbumItem infoLabel = new ZjAlbumItem();
                            infoLabel.setTitle("视频专辑");
                            infoLabel.setItemType(ZjAlbumItem.TYPE_HEADER);
                            adapter.addData(infoLabel);
                        }
                        adapter.addData(videoList);

                        // Uses the pageIndex parameter; a later page whose response has neither
                        // audio nor video shows the no-more toast, and the list is still rebuilt
                        // from what is held.
                        if (ListUtils.isEmpty(searchItemInfo.getAudioList()) && ListUtils.isEmpty(searchItemInfo.getVideoList()) && pageIndex > 1) {
                            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
                        }
                        showContentOrEmptyView();
                    }
                }));
    }

    @Override
    protected boolean hasContent() {
        // Header rows count as rows here, but a header is added only when its section holds
        // albums, so after a rebuild this is true only when at least one album is held.
        return !ListUtils.isEmpty(mAdapter.getData());
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }
}
