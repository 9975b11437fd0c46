/*
 * Binds an AuctionRiseDetailActivity. It stores the badge, the right toolbar view, the pager and
 * the tab layout in the activity's fields, and routes taps on the right and left toolbar views to
 * rightClick() and leftClick(). The two clickable views are kept here so that unbind(), which may
 * run only once, can remove their listeners after clearing the fields.
 */
package com.evmetro.znj.auction.riseauction;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.SlideViewPager;
import com.evmetro.znj.main.widget.BadgeView;

public class AuctionRiseDetailActivity_ViewBinding implements Unbinder {
  private AuctionRiseDetailActivity target;

  private View view2131298952;

  private View view2131298951;

  public AuctionRiseDetailActivity_ViewBinding(AuctionRiseDetailActivity target) {
    // Uses the decor view as root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AuctionRiseDetailActivity_ViewBinding(final AuctionRiseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mesageBadgeView = Utils.findRequiredViewAsType(source, R.id.toolbar_settings_point_iv, "field 'mesageBadgeView'", BadgeView.class);
    // rightView is a plain View field, so the found view is assigned with no cast or type check.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'rightView' and method 'rightClick'");
    target.rightView = view;
    view2131298952 = view;
    // Taps that arrive before the previous click is released are dropped, so each quick double tap
    // yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", SlideViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // The left toolbar view only gets a listener; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'leftClick'");
    view2131298951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
  }

  @Override
  public void unbind() {
    AuctionRiseDetailActivity target = this.target;
    // A second unbind() throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mesageBadgeView = null;
    target.rightView = null;
    target.mPager = null;
    target.mTabLayout = null;

    // Removing the listeners ends the views' references to the activity captured by them.
    view2131298952.setOnClickListener(null);
    view2131298952 = null;
    view2131298951.setOnClickListener(null);
    view2131298951 = null;
  }
}
