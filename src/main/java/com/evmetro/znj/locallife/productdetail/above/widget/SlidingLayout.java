package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evmetro.znj.advert.PhotoBanner;

import java.util.List;

/** A sliding row of a goods' or lot's photos. */
public class SlidingLayout extends PhotoBanner {
    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list is passed straight to setPhotos, which decides how it is shown.
     */
    public void setImageUrls(List<String> urls) {
        setPhotos(urls);
    }
}
