package com.evmetro.znj.common;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/** An ad picture; hidden until an ad is set. */
public class CommonAdView extends SimpleDraweeView {

    public CommonAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setAd(String imgUrl) {
        setVisibility(imgUrl == null ? GONE : VISIBLE);
        setImageURI(imgUrl);
    }
}
