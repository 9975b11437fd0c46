/*
 * Ties the toolbar's background alpha to how far an AppBarLayout has scrolled. initAppbarLayoutLis
 * adds a listener that recomputes the colour on every offset change, from transparent white when
 * expanded to opaque white when fully collapsed.
 */
package com.evmetro.znj.zjfm.radio.custom;

import android.content.Context;
import android.support.design.widget.AppBarLayout;

import com.evmetro.znj.zjfm.view.ZjToolbar;

/** Fades the title bar's background in as the header above it collapses. */
public class ZjAppBarTop {
    private final ZjToolbar toolbar;

    public ZjAppBarTop(Context context, ZjToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void initAppbarLayoutLis(AppBarLayout appBarLayout) {
        appBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> {
            int range = layout.getTotalScrollRange();
            // For example, a range of 300 and an offset of -150 give 150*255/300 = 127, about half
            // opaque. A zero range yields 0, which avoids dividing by zero.
            int alpha = range == 0 ? 0 : Math.min(255, Math.abs(verticalOffset) * 255 / range);
            toolbar.setBackgroundColor((alpha << 24) | 0xffffff);
        });
    }
}
