package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** A text view whose text (from the layout) holds a %s that {@link #setPlaceHolderText} fills. */
public class PlaceHolderTextView extends AppCompatTextView {
    private final CharSequence mPattern;

    public PlaceHolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pattern is read once here, so later setText calls, including setPlaceHolderText's
        // own, never change it.
        mPattern = getText();
    }

    public void setPlaceHolderText(Object... values) {
        setText(String.format(mPattern.toString(), values));
    }
}
