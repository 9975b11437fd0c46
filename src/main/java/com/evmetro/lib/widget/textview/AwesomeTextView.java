package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** A text view used for buttons and labels; ViewGroupPosition names which corners of a group are round. */
public class AwesomeTextView extends AppCompatTextView {

    public enum ViewGroupPosition {
        TOP, BOTTOM, START, END, SOLO
    }

    public AwesomeTextView(Context context) {
        super(context);
    }

    public AwesomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Outlines the view with a rounded edge of the given colour resource. */
    public void setDefaultEdgeColor(int colorRes) {
        android.graphics.drawable.GradientDrawable edge = new android.graphics.drawable.GradientDrawable();
        // The corners are 12 dp, e.g. 24 px at density 2.
        edge.setCornerRadius(getResources().getDisplayMetrics().density * 12);
        // The stroke is one dp wide but at least 1 px, because the cast truncates densities below
        // 1 (0.75 would give 0).
        edge.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), getResources().getColor(colorRes));
        setBackground(edge);
    }

    public void setLeftDrawable(android.graphics.drawable.Drawable drawable) {
        if (drawable != null) {
            // Drawables given to setCompoundDrawables need bounds, so the intrinsic size is used.
            // A null drawable just clears the left slot.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        setCompoundDrawables(drawable, null, null, null);
    }
}
