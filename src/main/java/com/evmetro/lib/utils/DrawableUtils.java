/*
 * Builds GradientDrawable-based drawables in code: filled rounded boxes, boxes rounded on one side
 * with an optional solid or dashed border, inset horizontal lines and linear gradients. It also
 * loads a resource drawable onto a TextView's left. The six-argument round-box overload forwards a
 * dash width of 0, which gives a solid border.
 */
package com.evmetro.lib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.AwesomeTextView;

/** Drawables made in code: rounded boxes, dividers, gradients. */
public class DrawableUtils {

    /**
     * Fill colour with the same radius, in pixels, on every corner and no border.
     */
    public static Drawable makeRoundDrawable(int color, int radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        return d;
    }

    public static Drawable makeRoundDrawable(int fillColor, int strokeColor, int strokeWidth, int radius,
                                             AwesomeTextView.ViewGroupPosition position) {
        return makeRoundDrawable(fillColor, strokeColor, strokeWidth, 0, radius, position);
    }

    /** A box rounded on the side named by position (all sides for SOLO), with an optional (dashed) edge. */
    public static Drawable makeRoundDrawable(int fillColor, int strokeColor, int strokeWidth, int dashWidth, int radius,
                                             AwesomeTextView.ViewGroupPosition position) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fillColor);
        if (strokeWidth > 0) {
            // A border is drawn only when strokeWidth is positive, and dashWidth serves as both
            // the dash length and the gap, so 0 draws a solid line.
            d.setStroke(strokeWidth, strokeColor, dashWidth, dashWidth);
        }
        float r = radius;
        float[] radii;
        // Corner radii come in x/y pairs, clockwise from the top-left: top-left, top-right,
        // bottom-right, bottom-left.
        switch (position) {
            case TOP:
                radii = new float[]{r, r, r, r, 0, 0, 0, 0};
                break;
            case BOTTOM:
                radii = new float[]{0, 0, 0, 0, r, r, r, r};
                break;
            // START rounds only the top-left and bottom-left, so it is tied to the left side
            // whatever the layout direction; END likewise rounds only the right side.
            case START:
                radii = new float[]{r, r, 0, 0, 0, 0, r, r};
                break;
            case END:
                radii = new float[]{0, 0, r, r, r, r, 0, 0};
                break;
            // Any position not handled above, SOLO included, rounds all four corners.
            default:
                radii = new float[]{r, r, r, r, r, r, r, r};
                break;
        }
        d.setCornerRadii(radii);
        return d;
    }

    /** A line height pixels high in color, inset by left and right. */
    public static Drawable makeDividerHorizontal(int height, int left, int right, int color) {
        GradientDrawable line = new GradientDrawable();
        line.setColor(color);
        // setSize gives the line an intrinsic height of height pixels and a width of 1, which is
        // what the item decorations read as thickness.
        line.setSize(1, height);
        // The inset shortens the drawn line by left and right pixels at its ends and adds nothing
        // to its height.
        return new InsetDrawable(line, left, 0, right, 0);
    }

    public static Drawable makeGradientDrawable(GradientDrawable.Orientation orientation, int[] colors) {
        return new GradientDrawable(orientation, colors);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static void setTextViewLeftDrawable(TextView textView, int resId) {
        Drawable d = getDrawable(textView.getContext(), resId);
        // setCompoundDrawables draws nothing without bounds, so the drawable is first given its
        // intrinsic size.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        textView.setCompoundDrawables(d, null, null, null);
    }
}
