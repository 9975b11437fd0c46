/*
 * Shows the live home tab: a pull-to-refresh list of replays under a header view. Each fetch
 * merges four live requests (types, live now, upcoming, replays). Every result is routed by its
 * actionType endpoint path into one shared ZjLiveHomeModel, which goes to the header when the
 * stream ends, on success or after an error. The subscription is handed to addSubscribe.
 * hasContent() is true when any of the four lists in the model is non-empty.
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
import com.evmetro.znj.zjfm.bean.ZjLiveHomeModel;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.home.adapter.HomeLiveReviewAdapter;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;
import com.evmetro.znj.zjfm.net.ZjSimpleDisposableObserver;

import io.reactivex.Observable;

import java.util.List;

public class HomeLiveFragment extends BaseZJRefreshFragment<ZjLiveListItem> {
    /**
     * Package-private, and shared between the observer callbacks and hasContent().
     */
    HomeLiveHeadView mHeadView;
    ZjLiveHomeModel moudleData;

    public static HomeLiveFragment newInstance() {
        Bundle args = new Bundle();
        HomeLiveFragment fragment = new HomeLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only pull-down refresh is enabled.
        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The layout root must be a HomeLiveHeadView or this cast fails.
        mHeadView = (HomeLiveHeadView) LayoutInflater.from(getContext()).inflate(R.layout.zjfm_home_live_head, null);
        mAdapter.addHeaderView(mHeadView);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new HomeLiveReviewAdapter();
    }

    @Override
    public void fetchData(int page) {
        // The banner reloads only on the first page, while all four requests below always ask for
        // page 1 whatever page is passed.
        if(page == 1) {
            mHeadView.refreshBanner();
        }
        // mergeArrayDelayError lets every source finish before reporting an error, so results from
        // the requests that succeed still arrive.
        Observable<Object> observable = Observable.mergeArrayDelayError(ZJApi.getLiveTypeList(1),
                ZJApi.getLivingList(1, ""), ZJApi.getToLiveList(), ZJApi.getReviewList(1));
        addSubscribe(observable.compose(RxUtil.<Object>applyLoadingIndicator(this))
                .subscribeWith(new ZjSimpleDisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // Created on the first result and reused across fetches; a list missing
                        // from a later fetch keeps its earlier value.
                        if (moudleData == null) {
                            moudleData = new ZjLiveHomeModel();
                        }
                        if (o != null && o instanceof ZjJsonCallback) {
                            ZjJsonCallback result = (ZjJsonCallback) o;
                            // Results are matched on their endpoint path; an unknown path or a
                            // non-ZjJsonCallback result is ignored.
                            if("app/video/liveTypeList".equals(result.actionType)){
                                moudleData.setLiveTypeList((List) result.getData());
                            }else if("app/video/liveList".equals(result.actionType)){
                                moudleData.setLivingList((List) result.getData());
                            }else if("app/video/toLiveList".equals(result.actionType)){
                                moudleData.setToLiveList((List) result.getData());
                            }else if("app/video/reviewList".equals(result.actionType)){
                                moudleData.setReviewList((List) result.getData());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Creating the model here means the header always gets a model, even when
                        // no result arrived, so the following null check always passes.
                        if (moudleData == null) {
                            moudleData = new ZjLiveHomeModel();
                        }
                        if(moudleData!=null){
                            mHeadView.setData(moudleData);
                        }
                        showContentOrEmptyView();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Ends the refresh spinner before the base error handling runs.
                        if (mPTRRecyclerView != null) {
                            mPTRRecyclerView.onRefreshComplete();
                        }
                        super.onError(t);
                        // The lists that did arrive still reach the header.
                        onComplete();
                    }
                }));
    }

    /**
     * Example: all four lists empty or null gives false even though the model exists; one
     * non-empty replay list is enough for true.
     */
    @Override
    protected boolean hasContent() {
        return moudleData!=null && ( !ListUtils.isEmpty(moudleData.getLivingList()) || !ListUtils.isEmpty(moudleData.getToLiveList())
                || !ListUtils.isEmpty(moudleData.getReviewList()) || !ListUtils.isEmpty(moudleData.getLiveTypeList()));
    }
}
