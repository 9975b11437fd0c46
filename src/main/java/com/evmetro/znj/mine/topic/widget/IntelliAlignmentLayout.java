/*
 * Measures and places picture children on a three-column grid with a fixed gap. One child gets two
 * thirds of the width and a height from the stored ratio, capped at the full width. Two or more
 * become equal squares, and the height covers all rows. onLayout places children from their
 * measured sizes.
 */
package com.evmetro.znj.mine.topic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Lays out a post's pictures: one picture alone keeps its own proportions (set by
 * setFirstItemDimension, at most the full width); several go three to a row in squares.
 */
public class IntelliAlignmentLayout extends FrameLayout {
    private static final int COLUMNS = 3;
    private int gap;
    private float firstRatio = 1f;

    public IntelliAlignmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is 4 dp in pixels, e.g. 8 px at density 2.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    /** Width and height of the first picture, as the server sends them (text, may be empty). */
    public void setFirstItemDimension(String width, String height) {
        try {
            float w = Float.parseFloat(width);
            float h = Float.parseFloat(height);
            // The ratio is height over width, e.g. "1080" by "720" gives about 0.67. Zero,
            // negative, empty or null text falls back to a square. The ratio is read in onMeasure.
            firstRatio = w > 0 && h > 0 ? h / w : 1f;
        } catch (RuntimeException e) {
            firstRatio = 1f;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int n = getChildCount();
        int cell = (width - gap * (COLUMNS - 1)) / COLUMNS;
        int height = 0;
        if (n == 1) {
            int w = width * 2 / 3;
            // With width 300, w is 200; a ratio of 2 asks for 400, which is capped to 300.
            int h = Math.min((int) (w * firstRatio), width);
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            height = h;
        } else if (n > 1) {
            for (int i = 0; i < n; i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
            }
            // Ceiling division: width 300 and gap 8 give cell (300 - 16) / 3 = 94, and five
            // children give (5 + 2) / 3 = 2 rows, so height = 2 * 94 + 8 = 196.
            int rows = (n + COLUMNS - 1) / COLUMNS;
            height = rows * cell + (rows - 1) * gap;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = (i % COLUMNS) * (child.getMeasuredWidth() + gap);
            int y = (i / COLUMNS) * (child.getMeasuredHeight() + gap);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
