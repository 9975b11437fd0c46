package com.evmetro.znj.zjfm.view;

import android.content.Context;
import android.util.AttributeSet;

/** The picture strip of the radio comment bar: the short-video comment bar's one. */
public class ZjPopulateImgLayout extends com.evmetro.znj.news.shortvideo.widget.ZjPopulateImgLayout {

    /**
     * Only the two-argument constructor exists, so the view is made from layout XML.
     */
    public ZjPopulateImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
