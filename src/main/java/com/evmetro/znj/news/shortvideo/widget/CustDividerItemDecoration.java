/*
 * Draws divider drawables above the rows of a vertical LinearLayoutManager list. getItemOffsets
 * reserves space above each row equal to the drawable's intrinsic height, and onDraw paints the
 * drawable into that gap. Adapter position 0 gets the top divider across the full width. Other
 * positions get the centre divider inset by the list's padding, except the one exempt position.
 */
package com.evmetro.znj.news.shortvideo.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CustDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mTopDivider;
    private Drawable mCenterDivider;
    /**
     * The adapter position that gets neither centre divider nor offset. A value of -1 matches no
     * position.
     */
    private int undealCenterIndex = -1;

    public CustDividerItemDecoration(Drawable topDivider, Drawable centerDivider, int undealCenterIndex) {
        mTopDivider = topDivider;
        mCenterDivider = centerDivider;
        this.undealCenterIndex = undealCenterIndex;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // A horizontal list gets no dividers. getOrientation throws if the layout manager is not a
        // LinearLayoutManager.
        if (getOrientation(parent) != LinearLayoutManager.VERTICAL) {
            return;
        }

        int leftPadding = parent.getPaddingLeft();
        int rightPadding = parent.getPaddingRight();
        int childCount  = parent.getLayoutManager().getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getLayoutManager().getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Position 0 is tested before the exempt index, so an exempt index of 0 still gets the
            // top divider.
            if(params.getViewAdapterPosition() == 0) {
                if (mTopDivider != null) {
                    // The bounds end at the child's top. With an intrinsic height of 2 the divider
                    // covers top-2 to top, which is exactly the gap getItemOffsets left.
                    mTopDivider.setBounds(0, view.getTop() - mTopDivider.getIntrinsicHeight(), parent.getWidth(), view.getTop());
                    mTopDivider.draw(c);
                }
            }else {
                if (params.getViewAdapterPosition() != undealCenterIndex) {
                    if (mCenterDivider != null) {
                        mCenterDivider.setBounds(leftPadding, view.getTop() - mCenterDivider.getIntrinsicHeight(),
                                parent.getWidth() - rightPadding, view.getTop());
                        mCenterDivider.draw(c);
                    }
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, itemView, parent, state);

        if (getOrientation(parent) != LinearLayoutManager.VERTICAL) {
            return;
        }

        int curPosition = parent.getChildAdapterPosition(itemView);
        if(curPosition == 0) {
            if (mTopDivider != null) {
                // The offset equals the same intrinsic height onDraw uses, so the drawn divider
                // fits the reserved space. A null drawable leaves the offset at zero.
                outRect.set(0, mTopDivider.getIntrinsicHeight(), 0, 0);
            }
        }else{
            if (curPosition != undealCenterIndex) {
                if (mCenterDivider != null) {
                    outRect.set(0, mCenterDivider.getIntrinsicHeight(), 0, 0);
                }
            }
        }
    }

    private int getOrientation(RecyclerView parent) {
        try{
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        } catch (ClassCastException e) {
            throw new IllegalStateException("DividerDecoration can only be used with a LinearLayoutManager.", e);
        }
    }
}
