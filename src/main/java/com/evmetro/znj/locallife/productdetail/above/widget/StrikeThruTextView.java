/*
 * Draws a TextView's text with a line through it, used for the pre-discount price.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** A price struck through (the price before the discount). */
public class StrikeThruTextView extends AppCompatTextView {

    public StrikeThruTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ORs the flag into the existing paint flags, so the other flags stay as they are.
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
