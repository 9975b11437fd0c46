/*
 * ViewGroup that places visible children in rows, left to right, and starts a new row when the
 * next child would pass the right padding, with an 8dp gap between children and between rows.
 * onMeasure and onLayout run the same wrapping walk, one to size the group and the other to
 * position the children, so any change to the wrapping rule must be made in both.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out left to right, wrapping to a new row when one is full. */
public class FlowLayout extends ViewGroup {
    private final int mGap;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, every child fits on one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) width = Integer.MAX_VALUE;
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0, maxRight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            // A row wraps only when it already holds a child, so a child wider than the space sits
            // alone on its row instead of leaving an empty one.
            if (x > getPaddingLeft() && x + c.getMeasuredWidth() > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += rowHeight + mGap;
                rowHeight = 0;
            }
            x += c.getMeasuredWidth() + mGap;
            // x includes the trailing gap, so maxRight counts one gap past the last child but not
            // the right padding. Example: width 300, gap 8, three children 100px wide; x becomes
            // 108, then 216, then the third child wraps and x becomes 108, so maxRight is 216.
            maxRight = Math.max(maxRight, x);
            rowHeight = Math.max(rowHeight, c.getMeasuredHeight());
        }
        int h = y + rowHeight + getPaddingBottom();
        // resolveSize lets an exact spec win and caps the size at the offered one under an at-most
        // spec.
        setMeasuredDimension(resolveSize(Math.min(maxRight, width), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The rows are worked out again from the width actually assigned to the group.
        int width = r - l;
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            if (x > getPaddingLeft() && x + c.getMeasuredWidth() > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += rowHeight + mGap;
                rowHeight = 0;
            }
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
            x += c.getMeasuredWidth() + mGap;
            rowHeight = Math.max(rowHeight, c.getMeasuredHeight());
        }
    }
}
