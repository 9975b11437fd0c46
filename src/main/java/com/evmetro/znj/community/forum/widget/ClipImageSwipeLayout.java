package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The box around a board's cover image. */
public class ClipImageSwipeLayout extends FrameLayout {

    /**
     * Only the two-argument constructor exists, so this layout is built from XML.
     */
    public ClipImageSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
