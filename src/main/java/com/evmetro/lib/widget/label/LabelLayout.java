/*
 * Flow layout that setLabels fills with plain TextViews, one per string.
 */
package com.evmetro.lib.widget.label;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evmetro.lib.widget.FlowLayout;

import java.util.List;

/** A wrapping row of small text labels. */
public class LabelLayout extends FlowLayout {

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        // Old labels are removed before the null check, so passing null clears the layout.
        if (labels == null) return;
        for (String label : labels) {
            TextView tv = new TextView(getContext());
            tv.setText(label);
            addView(tv);
        }
    }
}
