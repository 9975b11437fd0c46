/*
 * RecyclerView decoration that reserves room for one drawable below every row and another above
 * adapter position 0, then paints them there. getItemOffsets makes the room and onDraw fills it,
 * and both size it from each drawable's intrinsic height, so both drawables need a fixed height.
 */
package com.evmetro.lib.utils.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Draws a divider under each row, and an optional one above the first. */
public class ComposeDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mFirst;
    private final Drawable mDivider;

    public ComposeDividerItemDecoration(Drawable first, Drawable divider) {
        mFirst = first;
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getIntrinsicHeight returns -1 for drawables without a size, which is why the Math.max
        // calls clamp the offsets at 0.
        int top = mFirst != null && parent.getChildAdapterPosition(view) == 0 ? mFirst.getIntrinsicHeight() : 0;
        outRect.set(0, Math.max(top, 0), 0, mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), 0));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mDivider != null) {
                // The divider spans the child's own left and right, not the parent's padding, and
                // starts at the child's bottom edge.
                mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mDivider.getIntrinsicHeight());
                mDivider.draw(c);
            }
            // Only the child bound to adapter position 0 gets the top drawable, so nothing is
            // drawn above while that row is scrolled off.
            if (mFirst != null && parent.getChildAdapterPosition(child) == 0) {
                mFirst.setBounds(child.getLeft(), child.getTop() - mFirst.getIntrinsicHeight(), child.getRight(), child.getTop());
                mFirst.draw(c);
            }
        }
    }
}
