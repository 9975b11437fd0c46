/*
 * Puts an ExpandableListView inside the pull-to-refresh base and tells the base when a pull may
 * begin at either end, by checking where the first and last laid-out rows sit against the list's
 * edges.
 */
package com.evmetro.lib.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        ExpandableListView list = new ExpandableListView(context);
        list.setId(android.R.id.list);
        return list;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ExpandableListView list = getRefreshableView();
        // True for an empty list, or when row 0 is shown with its top not above the list's top
        // edge.
        return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= 0);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ExpandableListView list = getRefreshableView();
        int n = list.getChildCount();
        // With 10 items, last visible position 9 and its bottom at 800 in an 800-high list, the
        // end is reached.
        return n == 0 || (list.getLastVisiblePosition() == list.getCount() - 1 && list.getChildAt(n - 1).getBottom() <= list.getHeight());
    }
}
