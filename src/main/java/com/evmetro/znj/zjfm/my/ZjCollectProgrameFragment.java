/*
 * Shows the user's collected programmes as a flat list with no section rows or item types set.
 * Each response list is handed unchanged to the inherited fetchResult.
 */
package com.evmetro.znj.zjfm.my;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjAlbumItem;
import com.evmetro.znj.zjfm.my.adapter.ZjMyProgrameAdapter;
import com.evmetro.znj.zjfm.net.ZJApi;

import java.util.List;

public class ZjCollectProgrameFragment extends BaseZJRefreshFragment {
    public static ZjCollectProgrameFragment newInstance() {
        Bundle args = new Bundle();
        ZjCollectProgrameFragment fragment = new ZjCollectProgrameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjMyProgrameAdapter();
    }

    @Override
    public void fetchData(int curPageIndex) {
        // The parameter curPageIndex shadows the field of the same name; this call reads the field
        // through this, not the parameter.
        addSubscribe(ZJApi.getMyBcList(ZjBridge.instance().getUserId(), this.curPageIndex)
                .compose(RxUtil.<List<ZjAlbumItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjAlbumItem>>(this) {
                    @Override
                    public void onNext(List<ZjAlbumItem> bcItems) {
                        super.onNext(bcItems);
                        fetchResult(bcItems);
                    }
                }));
    }
}
