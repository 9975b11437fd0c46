/*
 * Shows the recommended-anchors tab: a header with banner, anchor ranking and recommended anchors
 * sits above a pull-to-refresh list of recommended goods. fetchData merges three requests and
 * sorts each result into the shared moudleData by its action type. On completion the header
 * receives the whole model and the goods list goes to fetchResult. The header also receives
 * resume, activity-result and event-bus calls so its post box can react.
 */
package com.evmetro.znj.zjfm.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjGoodsItem;
import com.evmetro.znj.zjfm.bean.ZjHomeAnchorMoudle;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;
import com.evmetro.znj.zjfm.home.adapter.ZjRcdGoodsAdapter;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;
import com.evmetro.znj.zjfm.net.ZjSimpleDisposableObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 推荐主播
 */
public class HomeAnchorsFragment extends BaseZJRefreshFragment<ZjGoodsItem> {
    /**
     * Inflated in onViewCreated, so it is null before that; the lifecycle forwards check for null.
     */
    private HomeAnchorsHeadView mHeadView;
    /**
     * Created on the first response and kept across fetches; each response replaces only its own
     * list, so a list that fails to load keeps the value from the previous fetch.
     */
    ZjHomeAnchorMoudle moudleData;

    public static HomeAnchorsFragment newInstance() {
        Bundle args = new Bundle();
        HomeAnchorsFragment fragment = new HomeAnchorsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The root of this layout must be a HomeAnchorsHeadView, or the cast fails.
        mHeadView = (HomeAnchorsHeadView) LayoutInflater.from(getContext()).inflate(R.layout.zjfm_home_zhubo_head, null);
        mAdapter.addHeaderView(mHeadView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjBridge.jumpToGoodsDetail(mContext, mAdapter.getItem(position).getGoodsId());
            }
        });
    }


    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjRcdGoodsAdapter();
    }

    @Override
    public void fetchData(int page) {
        //刷新轮播
        if (page == 1) {
            // The banner and post box refresh only on the first page, not when more goods are
            // loaded.
            mHeadView.refreshBanner(this);
        }
        // Emissions from the three calls can arrive in any order, and an error from one is held
        // back until the others finish, so the lists that succeed still arrive through onNext.
        Observable<Object> observable = Observable.mergeArrayDelayError(
                ZJApi.getAnchorTopList(1, ZjBridge.instance().getUserId(), 4),
                ZJApi.getAnchorSortList(),
                ZJApi.getAnchorRecGoods(page));
        Disposable d = observable.compose(RxUtil.applyLoadingIndicator(this)).subscribeWith(new ZjSimpleDisposableObserver<Object>(this) {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                if (moudleData == null) {
                    moudleData = new ZjHomeAnchorMoudle();
                }
                // Results are routed by comparing actionType with the request paths; the casts are
                // unchecked, so each path must return the matching list type.
                if (o != null && o instanceof ZjJsonCallback) {
                    ZjJsonCallback callback = (ZjJsonCallback) o;
                    if ("app/anchor/anchorTopList".equals(callback.actionType)) {
                        moudleData.setRcdAnchor((List<ZjZhuBoItem>) callback.getData());
                    } else if ("app/anchor/sortList".equals(callback.actionType)) {
                        moudleData.setOrderAnchors((List<ZjZhuBoItem>) callback.getData());
                    } else if ("app/user/recGoodsList".equals(callback.actionType)) {
                        moudleData.setGoodsItems((List<ZjGoodsItem>) callback.getData());
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Covers the case where no call emitted anything, so the header still gets a model
                // to bind.
                if (moudleData == null) {
                    moudleData = new ZjHomeAnchorMoudle();
                }
                if (moudleData != null) {
                    mHeadView.setData(moudleData);
                    fetchResult(moudleData.getGoodsItems());
                }
                // Pull mode is set again after each load.
                mPTRRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                showContentOrEmptyView();
            }

            @Override
            public void onError(Throwable e) {
                if (mPTRRecyclerView != null)
                    mPTRRecyclerView.onRefreshComplete();
                super.onError(e);
                // The lists that did arrive still reach the header and the list.
                onComplete();
            }
        });
        addSubscribe(d);
    }

    @Override
    protected boolean hasContent() {
        // Content counts as present when any one of the three lists has items, e.g. a ranking with
        // no goods still counts.
        return moudleData != null && (!ListUtils.isEmpty(moudleData.getGoodsItems())
                || !ListUtils.isEmpty(moudleData.getOrderAnchors())
                || !ListUtils.isEmpty(moudleData.getRcdAnchor()));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHeadView != null) {
            mHeadView.onResume(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mHeadView != null) {
            mHeadView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        // Registration is switched on so eventHandle receives events to forward to the header.
        return true;
    }

    @Override
    public void eventHandle(EventBean eventBean) {
        super.eventHandle(eventBean);
        if (mHeadView != null) {
            mHeadView.eventHandle(eventBean);
        }
    }
}
