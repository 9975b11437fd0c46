/*
 * Wraps a RecyclerView, given a vertical LinearLayoutManager, in the pull-to-refresh base and
 * answers from the list's scroll state whether a pull may start at the top or the bottom.
 */
package com.evmetro.lib.widget.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        return list;
    }

    @Override
    protected boolean isReadyForPullStart() {
        RecyclerView list = getRefreshableView();
        // first is null when item 0 is not laid out or there is no layout manager, and then
        // canScrollVertically alone decides.
        View first = list.getLayoutManager() == null ? null : list.getLayoutManager().findViewByPosition(0);
        // a header of no height (an empty banner) at the top counts as the top
        return !list.canScrollVertically(-1) || (first != null && first.getTop() >= list.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // A pull from the bottom is allowed only when the list cannot scroll down any further,
        // which includes a list too short to scroll.
        return !getRefreshableView().canScrollVertically(1);
    }
}
