/*
 * Looks up the station screen's views in a root view, stores them in the activity's fields, and
 * wires a debounced tap on the collect label to the activity's clickCollect. The one-argument
 * constructor uses the activity window's decor view as that root, so it must run after the content
 * view is set or the required lookups fail. The binding holds the activity and the collect view
 * until unbind, which clears every bound field, detaches the tap listener and may run only once.
 */
package com.evmetro.znj.zjfm.radio;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ExpandableTextView;
import com.evmetro.znj.zjfm.view.ZjToolbar;

public class ZjRadioStationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so its null state also marks the binding as already released.
   */
  private ZjRadioStationActivity target;

  /**
   * Kept apart from target.mTvCollect so unbind can still remove the click listener after it has
   * nulled the activity's fields.
   */
  private View collectView;

  public ZjRadioStationActivity_ViewBinding(ZjRadioStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZjRadioStationActivity_ViewBinding(final ZjRadioStationActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so layout ids and field types must stay in step.
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_program_arrow, "field 'mIvArrow'", ImageView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mVp'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mZjToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mZjToolbar'", ZjToolbar.class);
    View view;
    // One lookup serves both the field and the click binding; the cast on the next line checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'clickCollect'");
    target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    collectView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // run clickCollect twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollect();
      }
    });
    target.tv_bc_name = Utils.findRequiredViewAsType(source, R.id.tv_bc_name, "field 'tv_bc_name'", TextView.class);
    target.tv_bc_desc = Utils.findRequiredViewAsType(source, R.id.tv_bc_desc, "field 'tv_bc_desc'", ExpandableTextView.class);
    target.tv_bc_anchor = Utils.findRequiredViewAsType(source, R.id.tv_bc_anchor, "field 'tv_bc_anchor'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", SimpleDraweeView.class);
    target.iv_head_bg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'iv_head_bg'", SimpleDraweeView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ZjRadioStationActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvArrow = null;
    target.mTab = null;
    target.mVp = null;
    target.mAppBarLayout = null;
    target.mZjToolbar = null;
    target.mTvCollect = null;
    target.tv_bc_name = null;
    target.tv_bc_desc = null;
    target.tv_bc_anchor = null;
    target.iv_head = null;
    target.iv_head_bg = null;
    target.layoutBottom = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    collectView.setOnClickListener(null);
    collectView = null;
  }
}
