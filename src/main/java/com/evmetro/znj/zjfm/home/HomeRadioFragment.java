/*
 * Runs the radio tab as a pull-to-refresh list whose visible content sits in a header view added
 * to the adapter. fetchData fires six API requests together and collects their results into one
 * ZjHomeRadioModel, routed by each response's actionType. When every request has ended,
 * successfully or not, the model is passed to the header. The base class then chooses between
 * content and empty view through hasContent. onResume and onStop are forwarded to the header.
 */
package com.evmetro.znj.zjfm.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.bean.ZjHomeRadioModel;
import com.evmetro.znj.zjfm.home.adapter.ZjEmptyAdapter;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;
import com.evmetro.znj.zjfm.net.ZjSimpleDisposableObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

/**
 * 电台
 */
public class HomeRadioFragment extends BaseZJRefreshFragment {

    /**
     * Inflated in onViewCreated, so it is null before that.
     */
    HomeRadioHeadView mHeadView;
    /**
     * Created on the first callback and kept across refreshes, so a list missing from a later
     * response keeps its earlier value.
     */
    ZjHomeRadioModel moudleData;

    public static HomeRadioFragment newInstance(){
        Bundle bundle = new Bundle();
        HomeRadioFragment fragment = new HomeRadioFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only pulling down from the top triggers a refresh.
        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        rvContent = mPTRRecyclerView.getRefreshableView();
        mHeadView = (HomeRadioHeadView) LayoutInflater.from(getContext()).inflate(R.layout.zjfm_home_radio_head,null);
        mAdapter.addHeaderView(mHeadView);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjEmptyAdapter();
    }

    @Override
    public void fetchData(int page) {

        // The banner is reloaded only for page 1.
        if(page == 1){
            mHeadView.refreshBanner();
        }

        // The six requests run in parallel. mergeArrayDelayError delays any failure until all of
        // them have finished, so a single failure does not cancel the others' results.
        addSubscribe(Observable.mergeArrayDelayError(new ObservableSource[]{
                ZJApi.getHomeChannelList(),
                ZJApi.getBcContentList(""),
                ZJApi.getLastActList(page),
                ZJApi.getAlbumShowList(page,"2"),
                ZJApi.getAnchorRecList(),
                ZJApi.getTopicList()
        }).compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new ZjSimpleDisposableObserver<Object>(this){
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // Created here too, because onNext can be the first callback to need the
                        // model.
                        if(moudleData == null){
                            moudleData = new ZjHomeRadioModel();
                        }

                        // Only ZjJsonCallback emissions are used, and each is routed by its
                        // actionType.
                        if(o == null || !(o instanceof ZjJsonCallback) ){
                            return;
                        }

                        ZjJsonCallback jsonCallback = (ZjJsonCallback) o;

                        // An unknown actionType is dropped, and a repeated one overwrites the list
                        // stored earlier.
                        if("app/radio/channelList".equals(jsonCallback.actionType)){
                            moudleData.chList = (List) jsonCallback.getData();
                        }else if("app/radio/bcContentList".equals(jsonCallback.actionType)){
                            moudleData.bcTopList = (List) jsonCallback.getData();
                        }else if("app/user/lastActList".equals(jsonCallback.actionType)){
                            moudleData.lastActList = (List) jsonCallback.getData();
                        }else if("app/album/albumShowList".equals(jsonCallback.actionType)){
                            // This request was sent with the current page and "2", and its result
                            // fills qualityList.
                            moudleData.qualityList = (List) jsonCallback.getData();
                        }else if("app/anchor/anchorRecList".equals(jsonCallback.actionType)){
                            moudleData.recZhuBoList = (List) jsonCallback.getData();
                        }
                        else if("app/radio/topicList".equals(jsonCallback.actionType)){
                            moudleData.topicList = (List) jsonCallback.getData();
                        }
                    }

                    @Override
                    public void onComplete() {

                        // Also reached from onError, possibly before any emission, so the model
                        // may still be null here.
                        if(moudleData == null){
                            moudleData = new ZjHomeRadioModel();
                        }

                        if(mHeadView!=null){
                            if(moudleData!=null){
                                mHeadView.setData(moudleData);
                            }
                        }
                        // Relies on hasContent, which looks only at moudleData.
                        showContentOrEmptyView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With delayed errors, onError replaces onComplete, so the pull-to-refresh
                        // spinner has to be stopped here, and the lists that did arrive are handed
                        // to the header through onComplete.
                        if (mPTRRecyclerView != null) {
                            mPTRRecyclerView.onRefreshComplete();
                        }
                        super.onError(e);
                        onComplete();
                    }
                }));

    }

    @Override
    public void onResume() {
        super.onResume();
        if(mHeadView!=null){
            // Guards against the header not having been inflated yet.
            mHeadView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mHeadView!=null){
            mHeadView.onStop();
        }
    }

    @Override
    protected boolean hasContent() {
        // True when at least one of the six lists has items. For example, only topicList with 2
        // entries gives true, while all six null or empty gives false and the empty view is shown.
        return moudleData!=null && (
                !ListUtils.isEmpty( moudleData.chList ) ||
                        !ListUtils.isEmpty( moudleData.qualityList ) ||
                        !ListUtils.isEmpty( moudleData.topicList ) ||
                        !ListUtils.isEmpty( moudleData.bcTopList ) ||
                        !ListUtils.isEmpty( moudleData.lastActList ) ||
                        !ListUtils.isEmpty( moudleData.recZhuBoList )
        );
    }
}
