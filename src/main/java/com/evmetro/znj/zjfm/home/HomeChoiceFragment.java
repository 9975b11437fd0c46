/*
 * Shows the "choice" home tab: a pull-to-refresh list whose header view holds a banner and three
 * album strips. Each fetch refreshes the banner and merges three album-list requests. Every result
 * is routed by its actionType into one shared ZjHomeChoiceModel, which is handed to the header
 * when the merged stream ends, whether it completes or fails. hasContent() then uses whether that
 * model exists to pick content or empty view and to show or collapse the header.
 */
package com.evmetro.znj.zjfm.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.bean.ZjHomeChoiceModel;
import com.evmetro.znj.zjfm.bean.ZjQualityItem;
import com.evmetro.znj.zjfm.home.adapter.HomeChoiceHotNewAdapter;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;
import com.evmetro.znj.zjfm.net.ZjSimpleDisposableObserver;

import io.reactivex.Observable;

import java.util.List;

public class HomeChoiceFragment extends BaseZJRefreshFragment<ZjQualityItem> {
    private HomeChoiceHeadView mHeadView;
    private ZjHomeChoiceModel moudleData;

    /**
     * The arguments Bundle is empty; it is set only so the fragment has one.
     */
    public static HomeChoiceFragment newInstance() {
        Bundle args = new Bundle();
        HomeChoiceFragment fragment = new HomeChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only pull-down refresh is enabled here.
        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Inflated without a parent, and the layout's root must be a HomeChoiceHeadView or this
        // cast fails; inflation triggers its onFinishInflate, which binds and sets up its strips.
        mHeadView = (HomeChoiceHeadView) LayoutInflater.from(getContext()).inflate(R.layout.zjfm_home_choice_head, null);
        mAdapter.addHeaderView(mHeadView);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new HomeChoiceHotNewAdapter();
    }


    /**
     * pageNo only reaches the third request; the first two always ask for page "1" with size "10".
     */
    @Override
    public void fetchData(int pageNo) {
        mHeadView.refreshBanner();
        // mergeArrayDelayError passes results on in whatever order they arrive and holds back any
        // error until all three sources end, so one failed request does not cancel the other two.
        Observable.mergeArrayDelayError(
                ZJApi.getAlbumSList("3", "Y", "", "", "1", "10"),
                ZJApi.getAlbumSList("3", "N", "0", "Y", "1", "10"),
                ZJApi.getAlbumSList("3", "N", "1", "Y", pageNo + "", "10")
        ).compose(RxUtil.<Object>applyLoadingIndicator(this)).subscribeWith(new ZjSimpleDisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                // The model is created on the first result and kept across later fetches, so a
                // list that a later fetch does not return keeps its earlier value.
                if(moudleData == null){
                    moudleData = new ZjHomeChoiceModel();
                }
                if(o!=null && o instanceof ZjJsonCallback){
                    ZjJsonCallback result = (ZjJsonCallback) o;
                    List data = (List) result.getData();
                    // Routing: an empty actionType fills the hot/new list, "0" the audio list, "1"
                    // the video list; any other actionType, or a result that is not a
                    // ZjJsonCallback, is ignored.
                    if(StringUtils.isEmpty(result.actionType)){
                        moudleData.setHotNewList(data);
                    }else if("0".equals(result.actionType)){
                        moudleData.setAudioBetterList(data);
                    }else if("1".equals(result.actionType)){
                        moudleData.setVideoBetterList(data);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // moudleData is still null here only when no result arrived, in which case the
                // header keeps its previous data.
                if(mHeadView!=null && moudleData!=null){
                    mHeadView.setData(moudleData);
                }
                showContentOrEmptyView();
            }

            @Override
            public void onError(Throwable t) {
                // Ends the pull-to-refresh spinner before the base error handling runs.
                if (mPTRRecyclerView != null) {
                    mPTRRecyclerView.onRefreshComplete();
                }
                super.onError(t);
                // The lists that did arrive still reach the header.
                onComplete();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected boolean hasContent() {
        if(moudleData == null){
            mHeadView.setVisible(View.GONE);
        }else{
            mHeadView.setVisibility(View.VISIBLE);
        }
        return moudleData!=null;
    }
}
