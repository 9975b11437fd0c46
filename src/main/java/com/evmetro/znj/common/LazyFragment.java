/*
 * A fragment that calls fetchData once, as soon as its view exists and getUserVisibleHint is true;
 * whichever of onViewCreated and setUserVisibleHint comes last triggers it. The inflated layout is
 * wrapped in a FrameLayout with a centred empty text on top. showContentOrEmptyView shows that
 * text when hasContent is false, and tapping it calls onRetryFetchData. mFetched is only ever set
 * to true, so a recreated view does not fetch again.
 */
package com.evmetro.znj.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.util.ToastUtil;

/** A fragment that loads its data the first time it is shown, with an empty view over its content. */
public abstract class LazyFragment extends BaseFragment implements BaseView {

    private boolean mViewCreated;
    private boolean mFetched;
    private TextView mEmptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subclass layout goes first in the FrameLayout, so the empty view added next draws
        // over it.
        View content = super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(content);
        mEmptyView = new TextView(inflater.getContext());
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setVisibility(View.GONE);
        mEmptyView.setOnClickListener(v -> onRetryFetchData());
        root.addView(mEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the fragment is not in a pager, getUserVisibleHint stays true, so the fetch happens
        // here.
        mViewCreated = true;
        lazyFetch();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // In a pager this can run before the view exists; mViewCreated is then false and the fetch
        // waits for onViewCreated.
        super.setUserVisibleHint(isVisibleToUser);
        lazyFetch();
    }

    private void lazyFetch() {
        if (mViewCreated && !mFetched && getUserVisibleHint()) {
            // The flag is set before fetchData, so a call made during the fetch does not start a
            // second one.
            mFetched = true;
            fetchData();
        }
    }

    /** Loads the fragment's data; called once, when it is first shown. */
    public abstract void fetchData();

    protected boolean hasContent() {
        return true;
    }

    public String getEmptyText() {
        return "暂无数据，点击重试";
    }

    /**
     * Reached by tapping the empty view; overrides call super and then reload the data.
     */
    protected void onRetryFetchData() {
        mEmptyView.setVisibility(View.GONE);
    }

    public void showContentOrEmptyView() {
        if (mEmptyView == null) {
            return;
        }
        boolean empty = !hasContent();
        // The text is read each time, so getEmptyText may return different text later.
        mEmptyView.setText(getEmptyText());
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void showErrorCallback(Throwable e) {
        ToastUtil.showShortToast(e.getMessage() != null ? e.getMessage() : "请求失败");
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onDestroyView() {
        // Once the view is gone, a visibility change cannot fetch until onViewCreated runs again.
        mViewCreated = false;
        super.onDestroyView();
    }
}
