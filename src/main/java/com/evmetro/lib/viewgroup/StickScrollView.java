package com.evmetro.lib.viewgroup;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/** A scroll view whose header sticks at the top. */
public class StickScrollView extends NestedScrollView {

    /**
     * Only the XML constructor exists, so this view must be inflated from a layout.
     */
    public StickScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
