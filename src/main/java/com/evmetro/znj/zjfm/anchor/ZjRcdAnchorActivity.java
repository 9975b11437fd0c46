/*
 * Lists recommended anchors in a two-column grid under the pull-to-refresh base activity. Every
 * fetch asks for the whole list and ignores the page number. After each result, pulling is limited
 * to the start, so the list can be refreshed but not extended.
 */
package com.evmetro.znj.zjfm.anchor;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;
import com.evmetro.znj.zjfm.home.adapter.HomeRcdAnchorAdapter;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;

import java.util.List;

/**
 * 推荐主播: the whole list at once, two columns; a tap opens the anchor.
 */
public class ZjRcdAnchorActivity extends BaseZJRefreshActivity<ZjZhuBoItem> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("推荐主播");
        // Set after super.onCreate, which must already have created rvContent.
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new HomeRcdAnchorAdapter();
    }

    @Override
    public void fetchData(int page) {
        // The page argument is unused, so a load-more request would fetch the same full list
        // again; that is why the mode is reset below.
        addSubscribe(ZJApi.getAnchorRecList()
                .compose(RxUtil.<ZjJsonCallback<List<ZjZhuBoItem>>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<ZjJsonCallback<List<ZjZhuBoItem>>>(this) {
                    @Override
                    public void onNext(ZjJsonCallback<List<ZjZhuBoItem>> rsp) {
                        super.onNext(rsp);
                        fetchResult(rsp.getData());
                        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }));
    }
}
