/*
 * Paged list of the latest activities. The base refresh activity calls fetchData for each page,
 * and the result is handed back through fetchResult. createAdapter supplies the list adapter. A
 * tap on an item opens that activity and reports a count for its id.
 */
package com.evmetro.znj.zjfm.radio;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.bean.ZjLastActivities;
import com.evmetro.znj.zjfm.home.adapter.HomeRadioNewestActivityAdapter;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;

import java.util.List;

public class ZjNewActActivity extends BaseZJRefreshActivity<ZjLastActivities> {

    @Override
    public BaseQuickAdapter createAdapter() {
        return new HomeRadioNewestActivityAdapter();
    }

    @Override
    public void fetchData(int curPageIndex) {
        // Requests the page held in the inherited curPageIndex field, not the method parameter.
        addSubscribe(ZJApi.getLastActList(this.curPageIndex)
                .compose(RxUtil.<ZjJsonCallback<List<ZjLastActivities>>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<ZjJsonCallback<List<ZjLastActivities>>>(this) {
                    @Override
                    public void onNext(ZjJsonCallback<List<ZjLastActivities>> result) {
                        super.onNext(result);
                        fetchResult(result.getData());
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("最新活动");

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped item, then sends a count request for its activity id. This
                // subscription is not passed to addSubscribe, and its result is ignored.
                NavigationUtil.toCommonAd(ZjNewActActivity.this, mAdapter.getItem(position));
                ZJApi.doActivityCount(mAdapter.getItem(position).getActivityId())
                        .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                super.onNext(aBoolean);
                            }
                        });
            }
        });
    }


}
