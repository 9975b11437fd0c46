/*
 * Lists live items of one type in a paged, refreshable fragment. newInstance stores the type id in
 * the arguments, onCreate reads it back, and fetchData sends it with the page number to
 * ZJApi.getLiveList. Each result goes to fetchResult, and the adapter's data is then kept in
 * dataList so that onViewCreated can give it back to the adapter when the view is rebuilt. Tapping
 * a row opens the live detail for that item.
 */
package com.evmetro.znj.zjfm.live;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.live.adapter.ZjLiveListAdapter;
import com.evmetro.znj.zjfm.net.ZJApi;

import java.util.List;

public class ZjLiveListFragment extends BaseZJRefreshFragment<ZjLiveListItem> {

    // Keeps the loaded items so a recreated view can show them again
    private List<ZjLiveListItem> dataList;
    private String typeId;

    public static ZjLiveListFragment newInstance(String typeId) {
        Bundle args = new Bundle();
        ZjLiveListFragment fragment = new ZjLiveListFragment();
        args.putString("typeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; otherwise
        // getArguments() returns null and this line throws.
        typeId = getArguments().getString("typeId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On the first view creation dataList is still null, because no fetch has finished yet.
        mAdapter.setNewData(dataList);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ZjBridge.jumpToLiveDetail(getActivity(), mAdapter.getItem(position));
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjLiveListAdapter();
    }

    @Override
    public void fetchData(int currentPage) {
        addSubscribe(ZJApi
                .getLiveList(currentPage, typeId)
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjLiveListItem>>(this) {
                    @Override
                    public void onNext(List<ZjLiveListItem> result) {
                        super.onNext(result);
                        fetchResult(result);
                        // This is read after fetchResult so that it holds the adapter's data
                        // including the page just handled.
                        dataList = mAdapter.getData();
                        showContentOrEmptyView();
                    }
                }));
    }

}
