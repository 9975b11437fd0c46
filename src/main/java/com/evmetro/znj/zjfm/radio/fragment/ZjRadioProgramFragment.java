/*
 * Lists one station's programmes page by page for the station id bcId. newInstance stores the id
 * in the arguments and onCreate reads it back. fetchData sends it with each page request and
 * passes the returned list to fetchResult. The row click listener uses it again to open the chosen
 * programme's detail.
 */
package com.evmetro.znj.zjfm.radio.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.adapter.ZjRadioProgramAdapter;

import java.util.List;

/** A station's past programmes (回顾), paged; a tap opens the programme. */
public class ZjRadioProgramFragment extends BaseZJRefreshFragment<ZjProgramPlayItem> {
    private String bcId;

    public static ZjRadioProgramFragment newInstance(String bcId) {
        Bundle bundle = new Bundle();
        // Keeping the id in the arguments lets it come back when the system recreates the
        // fragment.
        bundle.putString("bcId", bcId);
        ZjRadioProgramFragment fragment = new ZjRadioProgramFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, since that is where the arguments bundle is set.
        bcId = getArguments().getString("bcId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Added after super.onViewCreated, so the base class's setup has run before the listener
        // is attached.
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            ZjProgramPlayItem item = mAdapter.getItem(position);
            // The last argument is passed as an empty string.
            ZjBridge.jumpToProgramDetail(mContext, bcId, item.getBcPlayListId(), "");
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjRadioProgramAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        // The page index comes straight from the base class and is sent together with the station
        // id.
        addSubscribe(ZJApi.getBcPlayList(bcId, pageIndex)
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjProgramPlayItem>>(this) {
                    @Override
                    public void onNext(List<ZjProgramPlayItem> result) {
                        super.onNext(result);
                        fetchResult(result);
                    }
                }));
    }
}
