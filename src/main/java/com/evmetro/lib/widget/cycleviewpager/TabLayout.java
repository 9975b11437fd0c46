/*
 * Design-library TabLayout with a helper that selects a tab by its index.
 */
package com.evmetro.lib.widget.cycleviewpager;

import android.content.Context;
import android.util.AttributeSet;

/** The tab strip above a ViewPager. */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedTabView(int position) {
        Tab tab = getTabAt(position);
        // An out-of-range index yields null and does nothing, and an already selected tab is left
        // alone so that select() is not called again.
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }
}
