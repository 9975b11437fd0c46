/*
 * Shows hot new albums in two sections, audio and then video, loaded together page by page. Each
 * fetch merges two album-list requests that differ only in their third argument. Each response is
 * routed by its actionType into radioList or videoList; both lists are cleared on page 1 and grow
 * on later pages. When both requests have finished, the adapter is rebuilt with a header row
 * before each non-empty list, and a toast appears when neither response carried items.
 */
package com.evmetro.znj.zjfm.choice;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.bean.ZjQualityItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;
import com.evmetro.znj.zjfm.net.ZjSimpleDisposableObserver;
import com.evmetro.znj.zjfm.radio.adapter.ZjQualityAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ZjChoiceHotNewActivity extends BaseZJRefreshActivity {

    /**
     * Reset on each request, so the "no more data" toast is shown when neither list of that page
     * brings data.
     */
    boolean isHasData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lists are created before super.onCreate, so they already exist while the base class
        // sets up the screen.
        radioList = new ArrayList<>();
        videoList = new ArrayList<>();
        super.onCreate(savedInstanceState);
        setPageTitle("热门新品");
        setShowPlay(true);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjQualityAdapter(true);
    }

    @Override
    public void fetchData(int page) {
        // "0" requests audio albums, "1" video albums; both are merged and shown in sections
        isHasData = false;
        // mergeArrayDelayError holds back an error from one request until the other has finished,
        // so its items still arrive. When an error is delivered, onComplete is not called and the
        // adapter is not rebuilt.
        addSubscribe(Observable.mergeArrayDelayError(
                ZJApi.getAlbumSList("3", "Y", "0", "Y", page + "", "10"),
                ZJApi.getAlbumSList("3", "Y", "1", "Y", page + "", "10")
        )
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new ZjSimpleDisposableObserver<Object>(this) {
                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        if (object != null && object instanceof ZjJsonCallback) {
                            // The data is read as a list of ZjQualityItem through an unchecked
                            // cast of the raw callback.
                            ZjJsonCallback<List<ZjQualityItem>> jsonCallback = (ZjJsonCallback) object;
                            List<ZjQualityItem> tempList = jsonCallback.getData();
                            if (!ListUtils.isEmpty(tempList)) {
                                isHasData = true;
                            }
                            // Each item gets the type of its section, so the adapter can pick the
                            // audio or video row layout.
                            if ("0".equals(jsonCallback.actionType)) {
                                for (ZjQualityItem temp : tempList) {
                                    temp.setItemType(ZjQualityItem.TYPE_RADIO);
                                }
                                if (page == 1) {
                                    radioList.clear();
                                }
                                radioList.addAll(tempList);
                            } else if ("1".equals(jsonCallback.actionType)) {
                                if (page == 1) {
                                    videoList.clear();
                                }
                                for (ZjQualityItem temp : tempList) {
                                    temp.setItemType(ZjQualityItem.TYPE_VIDEO);
                                }
                                videoList.addAll(tempList);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The adapter is emptied and refilled from the accumulated lists. For
                        // example, after page 2 with 20 audio and 14 video albums collected, it
                        // holds 36 rows: two headers plus 34 albums.
                        if (mAdapter.getData() != null) {
                            mAdapter.setNewData(null);
                        }
                        if (radioList.size() > 0) {
                            ZjQualityItem item = new ZjQualityItem();
                            item.setAlbumName("音频");
                            item.setItemType(ZjQualityItem.TYPE_HEADER);
                            mAdapter.addData(item);
                            mAdapter.addData(radioList);
                        }
                        if (videoList.size() > 0) {
                            ZjQualityItem item = new ZjQualityItem();
                            item.setAlbumName("视频");
                            item.setItemType(ZjQualityItem.TYPE_HEADER);
                            mAdapter.addData(item);
                            mAdapter.addData(videoList);
                        }
                        // The flag is true if at least one of the two responses of this page had
                        // items. Otherwise the no-more-data toast is shown.
                        if (!isHasData) {
                            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
                        }
                        showContentOrEmptyView();
                    }
                }));
    }

    private List<ZjQualityItem> radioList;
    private List<ZjQualityItem> videoList;
}
