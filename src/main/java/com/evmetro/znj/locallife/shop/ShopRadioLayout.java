/*
 * A sort bar for the shop's goods that keeps every behaviour of GoodsListSelectLayout and only
 * gives it its own type.
 */
package com.evmetro.znj.locallife.shop;

import android.content.Context;
import android.util.AttributeSet;

import com.evmetro.znj.locallife.twolevel.widget.GoodsListSelectLayout;

/** The sort bar of the shop's goods. */
public class ShopRadioLayout extends GoodsListSelectLayout {

    /**
     * This is the two-argument constructor, so the view can be inflated from a layout.
     */
    public ShopRadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
