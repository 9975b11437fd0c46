/*
 * A vertical column of ad images. setAdList replaces the children with one full-width, 90 dp high
 * image for each ad, and a tap hands that ad to NavigationUtil.toCommonAd. The column starts
 * hidden and is shown only while it holds at least one image.
 */
package com.evmetro.znj.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/** A column of ad pictures; a tap opens the ad. Hidden while it has none. */
public class CommonAdView extends LinearLayout {

    public CommonAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void setAdList(List<BaseAdBean> ads) {
        // Old images are removed first, so each call shows exactly the new list.
        removeAllViews();
        if (ads != null) {
            for (final BaseAdBean ad : ads) {
                SimpleDraweeView image = new SimpleDraweeView(getContext());
                image.setBackgroundColor(0xFFB8C7D6);
                image.setImageURI(ad.getImgUrl());
                // The link address is stored as the image's content description.
                image.setContentDescription(ad.getLinkUrl());
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtil.toCommonAd(v.getContext(), ad);
                    }
                });
                addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPixel(getContext(), 90)));
            }
        }
        // A null or empty list leaves no children, so the view hides again.
        setVisibility(getChildCount() == 0 ? GONE : VISIBLE);
    }
}
