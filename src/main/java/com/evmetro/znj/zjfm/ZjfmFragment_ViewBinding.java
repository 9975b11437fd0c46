/*
 * Butter Knife binding for ZjfmFragment: the constructor assigns six views found under source to
 * the fragment's fields, and unbind sets them all to null and forgets the fragment. It must run on
 * the UI thread after the fragment's layout is inflated. Butter Knife throws if any required id is
 * absent from source.
 */
package com.evmetro.znj.zjfm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;

public class ZjfmFragment_ViewBinding implements Unbinder {
  private ZjfmFragment target;

  @UiThread
  public ZjfmFragment_ViewBinding(ZjfmFragment target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tvTabAnchor = Utils.findRequiredViewAsType(source, R.id.tv_tab_anchor, "field 'tvTabAnchor'", TextView.class);
    target.tvTabLive = Utils.findRequiredViewAsType(source, R.id.tv_tab_live, "field 'tvTabLive'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.playingIv = Utils.findRequiredViewAsType(source, R.id.iv_playing, "field 'playingIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjfmFragment target = this.target;
    // Unbinding twice is an error, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null lets the fragment release its views after they are destroyed.
    target.tvSearch = null;
    target.tabLayout = null;
    target.tvTabAnchor = null;
    target.tvTabLive = null;
    target.viewPager = null;
    target.playingIv = null;
  }
}
