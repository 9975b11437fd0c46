/*
 * Subclasses give the layout, adapter, height and a fetchData(page) whose results come back
 * through fetchResult, or whose failures come back through showErrorCallback. curPageIndex is the
 * shared state: pull-down and fetchFirstPage reset it to 1, pull-up raises it before fetching, and
 * fetchResult reads it to choose between replacing and appending. hideLoading ends the pull
 * gesture on the list.
 */
package com.evmetro.znj.zjfm.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/**
 * Bottom dialog holding a paged pull-to-refresh list (getDlgHeight() high). Page 1 replaces the
 * list, later pages append.
 */
public abstract class ZjRefreshBtmDlg extends DialogFragment implements BaseView {

    protected BaseQuickAdapter mAdapter;
    protected RecyclerView rvContent;
    protected PullToRefreshRecyclerView mPTRRecyclerView;
    /**
     * Page of the latest request, counted from 1; fetchResult reads it to decide whether data
     * replaces or extends the list.
     */
    protected int curPageIndex = 1;

    public abstract BaseQuickAdapter createAdapter();

    public abstract void fetchData(int page);

    protected abstract int getLayoutId();

    public abstract int getDlgHeight();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Size and bottom placement are set later, in onStart.
        Dialog dialog = new Dialog(getActivity(), R.style.ZjBottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width, getDlgHeight() as the window's layout height, anchored to the bottom
            // edge.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = getDlgHeight();
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPTRRecyclerView = view.findViewById(R.id.ptr_recycler_view);
        // The list is the refreshable view inside the pull-to-refresh wrapper and gets a vertical
        // LinearLayoutManager and the subclass's adapter.
        rvContent = mPTRRecyclerView.getRefreshableView();
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = createAdapter();
        rvContent.setAdapter(mAdapter);
        // BOTH allows pull-down for the first page and pull-up for the next one.
        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPTRRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                fetchFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The page counter moves on before the request, so fetchResult sees a page above 1
                // and appends.
                curPageIndex++;
                fetchData(curPageIndex);
            }
        });
    }

    public void fetchFirstPage() {
        curPageIndex = 1;
        fetchData(curPageIndex);
    }

    @SuppressWarnings("unchecked")
    public void fetchResult(List data) {
        // Page 1 replaces the list even when data is empty, which empties it; a later page with no
        // items keeps the list and shows the no-more-data toast.
        if (curPageIndex == 1) {
            mAdapter.setNewData(data);
        } else if (!ListUtils.isEmpty(data)) {
            mAdapter.addData(data);
        } else {
            ToastUtil.showShortToast(getString(R.string.toast_no_more_data));
        }
        showContentOrEmptyView();
    }

    public void showContentOrEmptyView() {
        // Does something only once the view exists and the layout holds a view with id tv_empty.
        View empty = getView() == null ? null : getView().findViewById(R.id.tv_empty);
        if (empty != null && mAdapter != null) {
            // Shown when the adapter holds no items, so an empty first page shows the empty view.
            empty.setVisibility(ListUtils.isEmpty(mAdapter.getData()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    /** Hides the loading and hands the error to the host screen. */
    @Override
    public void showErrorCallback(Throwable e) {
        hideLoading();
        // The error goes on to the host activity only if it is a BaseView; otherwise it stops here
        // after the refresh ends.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showErrorCallback(e);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Null before onViewCreated, so earlier calls are ignored.
        if (mPTRRecyclerView != null) {
            mPTRRecyclerView.onRefreshComplete();
        }
    }
}
