/*
 * Connects the activity's tab strip and pager fields to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * root, so the layout must already be set. A view that is missing or of another type makes
 * findRequiredViewAsType throw.
 */
package com.evmetro.znj.zjfm.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;

public class ZjLiveAllActivity_ViewBinding implements Unbinder {
    private ZjLiveAllActivity target;

    @UiThread
    public ZjLiveAllActivity_ViewBinding(ZjLiveAllActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZjLiveAllActivity_ViewBinding(ZjLiveAllActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZjLiveAllActivity target = this.target;
        // unbind works only once: target is cleared first, so a second call throws instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;
    }
}
