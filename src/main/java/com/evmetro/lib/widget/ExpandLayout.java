/*
 * FrameLayout that, while folded, caps its measured height at 32dp and, once expanded, takes its
 * normal height. toggleExpand flips the state and requests a new layout so that onMeasure applies
 * it.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Shows its content cut to one short row, or whole once expanded. */
public class ExpandLayout extends FrameLayout {

    private final int mFoldedHeight;
    private boolean mExpand;

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 32dp converted to pixels and truncated, for example 96 at density 3.
        mFoldedHeight = (int) (32 * context.getResources().getDisplayMetrics().density);
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void toggleExpand() {
        mExpand = !mExpand;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are still measured at full size and only this view's height shrinks, so content
        // shorter than the cap keeps its own height.
        if (!mExpand && getMeasuredHeight() > mFoldedHeight) {
            setMeasuredDimension(getMeasuredWidth(), mFoldedHeight);
        }
    }
}
