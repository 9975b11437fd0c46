/*
 * Base for paged radio list screens. onCreate wires a pull-to-refresh RecyclerView to the adapter
 * from createAdapter and starts a refresh, and each pull calls fetchData with curPageIndex. A
 * subclass answers through fetchResult, which updates the adapter and then shows content or the
 * empty view. hideLoading also ends the pull animation.
 */
package com.evmetro.znj.zjfm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/**
 * A titled, paged list screen: builds the adapter in onCreate and loads page 1; pull-down reloads
 * page 1, pull-up loads the next page. Page 1 replaces the list, later pages append.
 */
public abstract class BaseZJRefreshActivity<T> extends BaseZJActivity {

    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    protected RecyclerView rvContent;
    protected PullToRefreshRecyclerView mPTRRecyclerView;
    /**
     * This is the page last requested, starting at 1; fetchResult reads it to choose between
     * replacing and appending.
     */
    protected int curPageIndex = 1;

    public abstract BaseQuickAdapter createAdapter();

    /**
     * Should load the given page and hand its rows to fetchResult.
     */
    public abstract void fetchData(int page);

    @Override
    protected void setContentView() {
        setContentViewWithTitle(R.layout.zjfm_layout_refresh_list);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPTRRecyclerView = findViewById(R.id.ptr_recycler_view);
        rvContent = mPTRRecyclerView.getRefreshableView();
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = createAdapter();
        rvContent.setAdapter(mAdapter);
        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPTRRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                curPageIndex = 1;
                fetchData(curPageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The index goes up before loading and is not lowered when that page comes back
                // empty. So after an empty page 3, the next pull-up asks for page 4.
                curPageIndex++;
                fetchData(curPageIndex);
            }
        });
        mPTRRecyclerView.setRefreshing();
    }

    public void fetchResult(List<T> data) {
        if (curPageIndex == 1) {
            // On page 1 even an empty list replaces the data, which clears the screen.
            mAdapter.setNewData(data);
        } else if (!ListUtils.isEmpty(data)) {
            mAdapter.addData(data);
        } else {
            // A later page with no rows leaves the list unchanged and tells the user there is no
            // more.
            ToastUtil.showShortToast(getString(R.string.toast_no_more_data));
        }
        showContentOrEmptyView();
    }

    @Override
    protected boolean hasContent() {
        // mAdapter is null until onCreate builds it, which is why this check is needed.
        return mAdapter != null && !ListUtils.isEmpty(mAdapter.getData());
    }

    @Override
    protected void onRetryFetchData() {
        super.onRetryFetchData();
        mPTRRecyclerView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The null check covers calls made before onCreate has found the view.
        if (mPTRRecyclerView != null) {
            mPTRRecyclerView.onRefreshComplete();
        }
    }

    /** Events for list screens that register themselves with EventBus. */
    public void receiveEvent(EventBean eventBean) {
    }
}
