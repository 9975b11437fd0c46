/*
 * Shows recommended goods page by page in the pull-to-refresh base activity. Each response's data
 * list is unwrapped and handed to the base class. A tapped row opens that goods detail through
 * ZjBridge.
 */
package com.evmetro.znj.zjfm.anchor;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjGoodsItem;
import com.evmetro.znj.zjfm.home.adapter.ZjRcdGoodsAdapter;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;

import java.util.List;

/**
 * 推荐好货: paged goods; a tap opens the goods detail.
 */
public class ZjRcdGoodsActivity extends BaseZJRefreshActivity<ZjGoodsItem> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("推荐好货");
        // The item is looked up in mAdapter at click time, so the id matches what the list shows
        // after a refresh.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                ZjBridge.jumpToGoodsDetail(this, mAdapter.getItem(position).getGoodsId()));
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjRcdGoodsAdapter();
    }

    @Override
    public void fetchData(int page) {
        addSubscribe(ZJApi.getAnchorRecGoods(page)
                .compose(RxUtil.<ZjJsonCallback<List<ZjGoodsItem>>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<ZjJsonCallback<List<ZjGoodsItem>>>(this) {
                    @Override
                    public void onNext(ZjJsonCallback<List<ZjGoodsItem>> rsp) {
                        super.onNext(rsp);
                        // Only the data list reaches fetchResult; the wrapper's other fields are
                        // dropped here.
                        fetchResult(rsp.getData());
                    }
                }));
    }
}
