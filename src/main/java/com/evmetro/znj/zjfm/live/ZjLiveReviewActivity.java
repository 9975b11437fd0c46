/*
 * Shows a paged list of past live videos titled "视频回顾", using the same adapter as the live list.
 * fetchData asks ZJApi.getReviewList for a page, and the items come wrapped in ZjJsonCallback.
 * Each item's status is forced to "3" before the list goes to fetchResult, so the adapter shows
 * the review badge on every row.
 */
package com.evmetro.znj.zjfm.live;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.live.adapter.ZjLiveListAdapter;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;

import java.util.List;

public class ZjLiveReviewActivity extends BaseZJRefreshActivity<ZjLiveListItem> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("视频回顾");
        // mAdapter is used right after super.onCreate, so it must already be set by then.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ZjBridge.jumpToLiveDetail(this, mAdapter.getItem(position));
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjLiveListAdapter();
    }

    @Override
    public void fetchData(int currentPage) {
        addSubscribe(ZJApi
                .getReviewList(currentPage)
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<ZjJsonCallback<List<ZjLiveListItem>>>(this) {
                    @Override
                    public void onNext(ZjJsonCallback<List<ZjLiveListItem>> listZjJsonCallback) {
                        super.onNext(listZjJsonCallback);
                        // A null or empty list skips the loop, but it is still passed on to
                        // fetchResult below.
                        if (!ListUtils.isEmpty(listZjJsonCallback.getData())) {
                            for (ZjLiveListItem item : listZjJsonCallback.getData()) {
                                // "3" is the status that ZjLiveListAdapter maps to the review
                                // icon, and it replaces whatever status the server sent.
                                item.setStatus("3");
                            }
                        }
                        fetchResult(listZjJsonCallback.getData());
                    }
                }));
    }
}
