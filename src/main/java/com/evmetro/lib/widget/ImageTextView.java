package com.evmetro.lib.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/** A label with its icon above it (drawableTop), used for the shortcut buttons. */
public class ImageTextView extends AppCompatTextView {

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centres the text and its top icon within the view.
        setGravity(Gravity.CENTER);
    }
}
