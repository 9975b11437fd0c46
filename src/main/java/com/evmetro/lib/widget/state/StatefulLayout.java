package com.evmetro.lib.widget.state;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds a screen's content and, over it, its empty or error state. */
public class StatefulLayout extends FrameLayout {

    public StatefulLayout(Context context) {
        super(context);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
