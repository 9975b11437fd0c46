/*
 * Ties the home live header's banner and its four StripView fields to views under the given
 * source, and clears them in unbind. Each lookup throws if the id is absent or the view has
 * another type.
 */
package com.evmetro.znj.zjfm.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.view.StripView;

public class HomeLiveHeadView_ViewBinding implements Unbinder {
  private HomeLiveHeadView target;

  /**
   * Must run on the UI thread. There is no decor-view constructor, so the caller passes the
   * header's root view.
   */
  @UiThread
  public HomeLiveHeadView_ViewBinding(HomeLiveHeadView target, View source) {
    this.target = target;

    target.bannerRadio = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerRadio'", ZjAdBanner.class);
    target.sv_mediaer = Utils.findRequiredViewAsType(source, R.id.sv_mediaer, "field 'sv_mediaer'", StripView.class);
    target.sv_live_now = Utils.findRequiredViewAsType(source, R.id.sv_live_now, "field 'sv_live_now'", StripView.class);
    target.sv_live_future = Utils.findRequiredViewAsType(source, R.id.sv_live_future, "field 'sv_live_future'", StripView.class);
    target.sv_video_review = Utils.findRequiredViewAsType(source, R.id.sv_video_review, "field 'sv_video_review'", StripView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLiveHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerRadio = null;
    target.sv_mediaer = null;
    target.sv_live_now = null;
    target.sv_live_future = null;
    target.sv_video_review = null;
  }
}
