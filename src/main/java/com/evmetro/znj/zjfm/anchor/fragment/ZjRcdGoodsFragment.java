/*
 * Shows hot goods for one entity, paged through the pull-to-refresh base fragment. The type,
 * entity id and playlist id come from the fragment arguments. Each page is requested with those
 * three values and handed to fetchResult, and a tapped row opens its goods detail.
 */
package com.evmetro.znj.zjfm.anchor.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjGoodsItem;
import com.evmetro.znj.zjfm.home.adapter.ZjRcdGoodsAdapter;
import com.evmetro.znj.zjfm.net.ZJApi;

import java.util.List;

/**
 * Hot goods of a station ("0") or an anchor ("1"); a tap opens the goods detail.
 */
public class ZjRcdGoodsFragment extends BaseZJRefreshFragment<ZjGoodsItem> {
    private String goodsType;
    private String entityId;
    private String bcPlayListId;

    /**
     * The values go into the arguments bundle so they are restored when the fragment is recreated.
     * Any of them may be null and is passed on as given.
     */
    public static ZjRcdGoodsFragment newInstance(String goodsType, String entityId, String bcPlayListId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsType", goodsType);
        bundle.putString("entityId", entityId);
        bundle.putString("bcPlayListId", bcPlayListId);
        ZjRcdGoodsFragment fragment = new ZjRcdGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, which runs before onViewCreated, so the fields are set before the view
        // is built.
        goodsType = getArguments().getString("goodsType");
        entityId = getArguments().getString("entityId");
        bcPlayListId = getArguments().getString("bcPlayListId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter.setOnItemClickListener((adapter, v, position) ->
                ZjBridge.jumpToGoodsDetail(getContext(), mAdapter.getItem(position).getGoodsId()));
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjRcdGoodsAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        // The service takes its arguments in the order entity id, type, playlist id, page, which
        // differs from the order of newInstance.
        addSubscribe(ZJApi.getHotGoodsList(entityId, goodsType, bcPlayListId, pageIndex)
                .compose(RxUtil.<List<ZjGoodsItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjGoodsItem>>(this) {
                    @Override
                    public void onNext(List<ZjGoodsItem> list) {
                        super.onNext(list);
                        fetchResult(list);
                    }
                }));
    }
}
