/*
 * Keeps one flag, expanded, which starts false and changes only in toggle(). The line limit is set
 * from the flag before the listener is called, so the listener sees the new limit already applied.
 */
package com.evmetro.znj.zjfm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Text shown on two lines until expanded; toggle() switches and tells the listener. */
public class ExpandableTextView extends TextView {
    private static final int SHRINK_LINES = 2;
    private boolean expanded;
    private OnExpandListener listener;

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(SHRINK_LINES);
    }

    public void setExpandListener(OnExpandListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        expanded = !expanded;
        // Integer.MAX_VALUE lines serves as no limit while expanded.
        setMaxLines(expanded ? Integer.MAX_VALUE : SHRINK_LINES);
        // The listener is optional; with none set, toggle() only changes the line limit.
        if (listener != null) {
            if (expanded) listener.onExpand(this);
            else listener.onShrink(this);
        }
    }
}
