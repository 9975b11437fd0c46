/*
 * Wraps a NestedScrollView in the pull-to-refresh base and moves the layout's own children into
 * it; a pull may start only at the top, never from the bottom.
 */
package com.evmetro.lib.widget.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/** Pull-to-refresh around a NestedScrollView; the layout's children go into the scroll view. */
public class PullToRefreshNestedScrollView extends PullToRefreshBase<NestedScrollView> {

    public PullToRefreshNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected NestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new NestedScrollView(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first three children stay with the base class; each one from index 3 on is moved, in
        // order, into the scroll view, and every removal shifts the next one down to index 3.
        while (getChildCount() > 3) {
            android.view.View child = getChildAt(3);
            removeViewAt(3);
            getRefreshableView().addView(child);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return false;
    }
}
