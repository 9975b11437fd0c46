/*
 * Flow layout that turns a list of strings into TextView tags, each of which reports its own text
 * to the registered listener when tapped.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/** A wrapping group of tappable tags. */
public class TagGroup extends FlowLayout {

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    private OnTagClickListener mListener;

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    public void setTags(List<String> tags) {
        // Existing tags are removed first, so each call replaces them.
        removeAllViews();
        for (final String tag : tags) {
            TextView tv = new TextView(getContext());
            tv.setText(tag);
            // These padding values are raw pixels, not dp.
            tv.setPadding(16, 8, 16, 8);
            tv.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after setTags still receives
                // clicks.
                if (mListener != null) mListener.onTagClick(tag);
            });
            addView(tv);
        }
    }
}
