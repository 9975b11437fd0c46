package com.evmetro.znj.mine.mainpage.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/** The cover picture of a user's page. */
public class ClipImageView extends SimpleDraweeView {

    /**
     * Only the XML constructor, so it can be declared in layouts.
     */
    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
