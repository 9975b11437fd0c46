/*
 * Fills the detail activity's annotated fields with views found by id under a root view. It also
 * wires three click handlers, for back, share and the input mask, through debouncing listeners
 * that call the activity's methods. The constructor keeps each clickable view in its own field so
 * unbind can remove those listeners after nulling the activity's fields. unbind throws if called a
 * second time, and a missing or mistyped view makes the lookups throw during construction.
 */
package com.evmetro.znj.zjfm.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.butel.media.ui.PlayerCallViewController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;

public class ZjLiveDetailActivity_ViewBinding implements Unbinder {
  private ZjLiveDetailActivity target;

  /**
   * These views are held apart from the activity's fields because unbind nulls those fields before
   * it removes the listeners.
   */
  private View liveDetailNoLiveBackView;
  private View liveDetailNoLiveShareView;
  private View viewInputMaskView;

  @UiThread
  public ZjLiveDetailActivity_ViewBinding(ZjLiveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZjLiveDetailActivity_ViewBinding(final ZjLiveDetailActivity target, View source) {
    this.target = target;

    target.mPullRecyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_recycler_view, "field 'mPullRecyclerViewLayout'", PullToRefreshRecyclerView.class);
    target.tvNewMsg = Utils.findRequiredViewAsType(source, R.id.tv_new_msg_arrvie, "field 'tvNewMsg'", TextView.class);
    target.mController = Utils.findRequiredViewAsType(source, R.id.live_detail_player_controller, "field 'mController'", PlayerCallViewController.class);
    target.mNoLiveImg = Utils.findRequiredViewAsType(source, R.id.live_detail_no_live_image, "field 'mNoLiveImg'", SimpleDraweeView.class);
    // Each clickable view is fetched once and then cast, so the same reference serves as both the
    // activity field and the listener owner.
    View view;
    view = Utils.findRequiredView(source, R.id.live_detail_no_live_back, "field 'liveDetailNoLiveBack' and method 'clickBack'");
    target.liveDetailNoLiveBack = Utils.castView(view, R.id.live_detail_no_live_back, "field 'liveDetailNoLiveBack'", ImageView.class);
    liveDetailNoLiveBackView = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // quick double tap calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_detail_no_live_share, "field 'liveDetailNoLiveShare' and method 'clickShare'");
    target.liveDetailNoLiveShare = Utils.castView(view, R.id.live_detail_no_live_share, "field 'liveDetailNoLiveShare'", ImageView.class);
    liveDetailNoLiveShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    target.mTvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'mTvLiveStatus'", TextView.class);
    target.mNoLiveContainer = Utils.findRequiredViewAsType(source, R.id.live_detail_no_live_container, "field 'mNoLiveContainer'", FrameLayout.class);
    target.mLiveChannelName = Utils.findRequiredViewAsType(source, R.id.live_detail_channel_name, "field 'mLiveChannelName'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'banner'", ZjAdBanner.class);
    view = Utils.findRequiredView(source, R.id.view_input_mask, "field 'viewInputMask' and method 'clicviewInputMask'");
    // The mask field is a plain View, so no cast is needed.
    target.viewInputMask = view;
    viewInputMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicviewInputMask(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjLiveDetailActivity target = this.target;
    // Clearing target first means any later unbind call fails here rather than touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRecyclerViewLayout = null;
    target.tvNewMsg = null;
    target.mController = null;
    target.mNoLiveImg = null;
    target.liveDetailNoLiveBack = null;
    target.liveDetailNoLiveShare = null;
    target.mTvLiveStatus = null;
    target.mNoLiveContainer = null;
    target.mLiveChannelName = null;
    target.layoutBottom = null;
    target.banner = null;
    target.viewInputMask = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners, which capture target.
    liveDetailNoLiveBackView.setOnClickListener(null);
    liveDetailNoLiveBackView = null;
    liveDetailNoLiveShareView.setOnClickListener(null);
    liveDetailNoLiveShareView = null;
    viewInputMaskView.setOnClickListener(null);
    viewInputMaskView = null;
  }
}
