/*
 * Lists the anchor ranking and opens an anchor's detail page when an entry is tapped. fetchData
 * ignores its page argument and loads the whole ranking in one request. It unwraps the list from
 * the ZjJsonCallback response, hands it to fetchResult, and then limits the list to pull-down
 * refresh, so each refresh reloads the full ranking.
 */
package com.evmetro.znj.zjfm.anchor;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.anchor.adapter.ZjAnchorOrderAdapter;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;

import java.util.List;

/**
 * 主播排行
 */

public class ZjAnchorOrderActivity extends BaseZJRefreshActivity<ZjZhuBoItem> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("主播排行");
        setShowPlay(true);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjZhuBoItem item = mAdapter.getItem(position);
                ZjAnchorDetailActivity.start(ZjAnchorOrderActivity.this, item.getAnchorId());
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjAnchorOrderAdapter();
    }

    @Override
    public void fetchData(int page) {
        // page is not used here: getAnchorSortList takes no paging parameter, so any page number
        // returns the same full ranking.
        addSubscribe(ZJApi.getAnchorSortList()
                .compose(RxUtil.<ZjJsonCallback<List<ZjZhuBoItem>>>
                        applyLoadingIndicator(ZjAnchorOrderActivity.this))
                .subscribeWith(new SimpleDisposableObserver<ZjJsonCallback<List<ZjZhuBoItem>>>(this) {
                    @Override
                    public void onNext(ZjJsonCallback<List<ZjZhuBoItem>> listZjJsonCallback) {
                        super.onNext(listZjJsonCallback);

                        // The mode is set after fetchResult, so the final mode is pull-from-start
                        // only, whatever fetchResult chose. Pulling up never asks for a next page.
                        fetchResult(listZjJsonCallback.getData());

                        //不分页
                        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                })
        );
    }
}
