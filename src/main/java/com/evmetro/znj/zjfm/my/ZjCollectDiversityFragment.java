/*
 * Shows the user's collected episodes as an audio section followed by a video section; each
 * section's label row is added only on page 1. Unlike the album list, later pages are inserted
 * into the rows already shown. New audio rows go to the end of the audio section, and new video
 * rows go to the end of the list. After each response the pull mode is set from the response size,
 * so loading more is offered only when a list came back with at least 10 rows.
 */
package com.evmetro.znj.zjfm.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjAlbumItem;
import com.evmetro.znj.zjfm.bean.rsp.RspGetAlbumList;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.adapter.ZjCollectionEpisodeAdapter;

public class ZjCollectDiversityFragment extends BaseZJRefreshFragment {

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjCollectionEpisodeAdapter(2);
    }

    @Override
    public void fetchData(int pageIndex) {
        // The page sent is the inherited curPageIndex field; the pageIndex parameter is not read.
        addSubscribe(ZJApi.getMyMultAlbumList(ZjBridge.instance().getUserId(), this.curPageIndex)
                .compose(RxUtil.<RspGetAlbumList>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<RspGetAlbumList>(this) {
                    @Override
                    public void onNext(RspGetAlbumList rspGetAlbumList) {
                        super.onNext(rspGetAlbumList);
                        ZjCollectionEpisodeAdapter adapter = (ZjCollectionEpisodeAdapter) mAdapter;
                        // A page-1 response replaces whatever was shown, so headers and rows are
                        // rebuilt from an empty list.
                        if (curPageIndex == 1) {
                            adapter.setNewData(null);
                        }
                        if (!ListUtils.isEmpty(rspGetAlbumList.getAudioList())) {
                            // Headers are added only on page 1. On later pages, audio rows from
                            // the new page go right after the audio rows shown, above the video
                            // header and rows.
                            int audioEnd = 1;
                            // audioEnd ends as 1 plus the audio rows already shown, which is the
                            // index just after the audio header and its rows. With 10 audio rows
                            // shown it is 11; on page 1, after the clear, it is 1, right after the
                            // header added next.
                            for (ZjAlbumItem row : adapter.getData()) {
                                if (row.getItemType() == ZjAlbumItem.TYPE_RADIO) audioEnd++;
                            }
                            if (curPageIndex == 1) {
                                ZjAlbumItem labelInfo = new ZjAlbumItem();
                                labelInfo.setTitle("音频节目");
                                labelInfo.setItemType(ZjAlbumItem.TYPE_HEADER);
                                adapter.addData(labelInfo);
                            }
                            for (ZjAlbumItem info : rspGetAlbumList.getAudioList()) {
                                info.setItemType(ZjAlbumItem.TYPE_RADIO);
                            }
                            // Inserting at audioEnd, not appending, keeps new audio rows above the
                            // video header when video rows are already shown.
                            adapter.addData(audioEnd, rspGetAlbumList.getAudioList());

                        }
                        if (!ListUtils.isEmpty(rspGetAlbumList.getVideoList())) {
                            if (curPageIndex == 1) {
                                ZjAlbumItem labelInfo = new ZjAlbumItem();
                                labelInfo.setTitle("视频节目");
                                labelInfo.setItemType(ZjAlbumItem.TYPE_HEADER);
                                adapter.addData(labelInfo);
                            }
                            for (ZjAlbumItem info : rspGetAlbumList.getVideoList()) {
                                info.setItemType(ZjAlbumItem.TYPE_VIDEO);
                            }
                            // Video rows are appended, since the video section is always last.
                            adapter.addData(rspGetAlbumList.getVideoList());
                        }

                        // Ten rows in either list counts as a full page. With 10 audio and 3
                        // video, both pull directions are enabled, so the next page can be loaded;
                        // with 9 and 9, only pull-to-refresh remains.
                        if (rspGetAlbumList != null && (rspGetAlbumList.getVideoList() != null && rspGetAlbumList.getVideoList().size() >= 10
                                || rspGetAlbumList.getAudioList() != null && rspGetAlbumList.getAudioList().size() >= 10)) {
                            mPTRRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            mPTRRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        showContentOrEmptyView();
                    }
                }));
    }
}
