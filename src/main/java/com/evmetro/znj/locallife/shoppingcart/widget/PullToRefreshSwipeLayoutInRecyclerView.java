/*
 * A pull-to-refresh RecyclerView that also reports left swipes on its rows. setOnSwipeListener
 * attaches an ItemTouchHelper to the inner RecyclerView and forwards each swipe's adapter position
 * to the listener. Dragging is disabled.
 */
package com.evmetro.znj.locallife.shoppingcart.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;

/** A pull-to-refresh list whose rows can be swiped away to the left. */
public class PullToRefreshSwipeLayoutInRecyclerView extends PullToRefreshRecyclerView {

    public interface OnSwipeListener {
        void onSwiped(int adapterPosition);
    }

    public PullToRefreshSwipeLayoutInRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The drag flags are 0 and the swipe flags are LEFT only, so rows cannot be reordered and only
     * a swipe to the left counts. The helper does not remove the item; the listener decides what
     * happens to it.
     */
    public void setOnSwipeListener(final OnSwipeListener listener) {
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder vh, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder vh, int direction) {
                listener.onSwiped(vh.getAdapterPosition());
            }
        }).attachToRecyclerView(getRefreshableView());
    }
}
