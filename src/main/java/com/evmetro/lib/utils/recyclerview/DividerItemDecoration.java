/*
 * RecyclerView decoration that draws a fixed-height divider under rows across the parent's padded
 * width. hasDivider decides both the gap in getItemOffsets and the drawing in onDraw, so the two
 * stay in step.
 */
package com.evmetro.lib.utils.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A horizontal divider of the given height under each row; under the last row only when asked.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int height;
    private final boolean showLast;

    public DividerItemDecoration(Drawable divider, int height, boolean showLast) {
        this.divider = divider;
        this.height = height;
        this.showLast = showLast;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        // Example with 5 items and showLast false: positions 0 to 3 get a divider and position 4
        // does not. An adapter must be set, because its item count is read here.
        return showLast || parent.getChildAdapterPosition(child) < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) continue;
            // The height comes from the height field, not from the drawable, and the width runs
            // from the parent's left padding to its right padding.
            divider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + height);
            divider.draw(c);
        }
    }
}
