package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** A text view used for buttons and labels; ViewGroupPosition names which corners of a group are round. */
public class AwesomeTextView extends AppCompatTextView {

    public enum ViewGroupPosition {
        TOP, BOTTOM, START, END, SOLO
    }

    public AwesomeTextView(Context context) {
        super(context);
    }

    public AwesomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
