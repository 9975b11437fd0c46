/*
 * Shows a paged list of topics for the id passed as the "bcId" argument. Each page is fetched with
 * ZJApi.getBcTopicList and handed to the base refresh fragment's fetchResult. Tapping a row opens
 * ZjProgramDetailActivity with the ids carried by that topic.
 */
package com.evmetro.znj.zjfm.radio.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.ZjProgramDetailActivity;
import com.evmetro.znj.zjfm.radio.adapter.ZjHotTopicAdapter;

import java.util.List;

public class ZjRadioTopicFragment extends BaseZJRefreshFragment<ZjTopicItem> {

    /**
     * Read from the arguments in onCreate; fetchData uses it to scope the list.
     */
    private String bcId;

    public static ZjRadioTopicFragment newInstance(String bcId) {
        Bundle bundle = new Bundle();
        bundle.putString("bcId", bcId);
        ZjRadioTopicFragment fragment = new ZjRadioTopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bcId = getArguments().getString("bcId");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjTopicItem item = mAdapter.getItem(position);
                // The topic's own bcId, playlist id and topic id are used here, not this
                // fragment's field.
                ZjProgramDetailActivity.start(mContext, item.getBcId(), item.getBcPlayListId(),item.getTopicId());
            }
        });

    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjHotTopicAdapter();
    }

    @Override
    public void fetchData(final int pageNo) {
        // Argument order differs from getQtList: the id comes first, then an empty string, and the
        // page number last.
        addSubscribe(ZJApi.getBcTopicList(bcId,"",pageNo)
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjTopicItem>>(this) {
                    @Override
                    public void onNext(List<ZjTopicItem> resultBeanEntity) {
                        super.onNext(resultBeanEntity);
                        fetchResult(resultBeanEntity);
                    }
                })
        );
    }
}
