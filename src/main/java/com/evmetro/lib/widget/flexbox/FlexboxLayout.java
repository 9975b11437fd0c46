/*
 * FlowLayout under another name, with the same wrapping and 8dp gaps, adding only an XML
 * constructor.
 */
package com.evmetro.lib.widget.flexbox;

import android.content.Context;
import android.util.AttributeSet;

import com.evmetro.lib.widget.FlowLayout;

/** A wrapping row of children. */
public class FlexboxLayout extends FlowLayout {

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
