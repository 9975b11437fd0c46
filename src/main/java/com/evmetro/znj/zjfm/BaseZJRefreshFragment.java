/*
 * A paged pull-to-refresh list fragment that subclasses fill by supplying an adapter and a page
 * loader. Pulling down resets curPageIndex to 1 and pulling up increments it, and both then call
 * fetchData(int). The subclass passes each loaded page to fetchResult, which replaces or appends
 * adapter data and then lets LazyFragment choose content or empty view through hasContent. RxJava
 * subscriptions gathered with addSubscribe are cleared in onDestroy.
 */
package com.evmetro.znj.zjfm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseZJRefreshFragment<T> extends LazyFragment {

    /**
     * Created once in onViewCreated by createAdapter, so it is null before the view exists.
     */
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    protected RecyclerView rvContent;
    protected PullToRefreshRecyclerView mPTRRecyclerView;
    /**
     * One-based page number of the most recently requested page, and the value fetchResult reads
     * to decide between replacing and appending.
     */
    protected int curPageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_layout_recyclerview;
    }

    public PullToRefreshRecyclerView getRefreshList() {
        return mPTRRecyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mPTRRecyclerView must already be set when this runs, since it is dereferenced here with
        // no null check.
        rvContent = mPTRRecyclerView.getRefreshableView();
        mAdapter = createAdapter();

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter);
        // BOTH enables pull-down refresh and pull-up load-more, which drive the two listener
        // callbacks below.
        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPTRRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pulling down restarts from page 1, so the result that follows replaces the whole
                // list.
                curPageIndex = 1;
                fetchData(curPageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The page number is raised before the request, so fetchResult sees the new value
                // when the data arrives.
                curPageIndex++;
                fetchData(curPageIndex);
            }
        });
    }

    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    public abstract void fetchData(int pageIndex);

    @Override
    public void fetchData() {
        if (mPTRRecyclerView != null) {
            mPTRRecyclerView.setRefreshing();
        }
    }

    public void fetchResult(List<T> data) {
        // Page 1 always replaces the data, even with an empty or null list; later pages only
        // append non-empty results.
        if (curPageIndex == 1) {
            mAdapter.setNewData(data);
        } else {
            if (!ListUtils.isEmpty(data)) {
                mAdapter.addData(data);
            }
        }
        // Example: curPageIndex 3 with an empty list leaves the adapter unchanged and shows the
        // no-more-data toast.
        if (curPageIndex > 1 && ListUtils.isEmpty(data)) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
        }
        showContentOrEmptyView();
    }

    public void setCurPageIndex(int curPageIndex) {
        this.curPageIndex = curPageIndex;
    }

    @Override
    protected boolean hasContent() {
        // True only when the adapter holds at least one item.
        return mAdapter.getData() != null && mAdapter.getData().size() > 0;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh indicator.
        if (mPTRRecyclerView != null) {
            mPTRRecyclerView.onRefreshComplete();
        }
    }

    @Override
    protected void onRetryFetchData() {
        super.onRetryFetchData();
        mPTRRecyclerView.setRefreshing(true);
    }


    protected CompositeDisposable mCompositeDisposable;

    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // Subscriptions that are already disposed are not kept.
        if (!disposable.isDisposed()) {
            mCompositeDisposable.add(disposable);
        }
    }

    /** A subscriber of a raw (merged) stream, typed Observer by subscribeWith: kept when it is disposable. */
    public void addSubscribe(Object subscriber) {
        // Anything that is not a Disposable is ignored.
        if (subscriber instanceof Disposable) {
            addSubscribe((Disposable) subscriber);
        }
    }

    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            try {
                // clear disposes every held subscription but keeps the container, so addSubscribe
                // can be used again afterwards.
                mCompositeDisposable.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void setPaddingBottom() {
        if(getView() != null) {
            StatefulLayout statefulLayout = getView().findViewById(R.id.state_full_layout);
            // Adds a 50dp bottom padding to the state layout; it does nothing when the fragment
            // has no view.
            statefulLayout.setPadding(0, 0, 0, DensityUtils.dpToPixel(getContext(), 50));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so any request still pending is disposed when the fragment
        // is destroyed.
        unSubscribe();
    }
}
