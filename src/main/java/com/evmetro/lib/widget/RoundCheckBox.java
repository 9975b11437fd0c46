/*
 * Check box that adds nothing to AppCompatCheckBox except a constructor for inflating from XML.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/** A round check box. */
public class RoundCheckBox extends AppCompatCheckBox {

    public RoundCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
