/*
 * Binds the anchors header's child views from its layout into the fields of a HomeAnchorsHeadView,
 * and unbinds them. The constructor looks up six typed views and one plain View by resource id and
 * assigns each to a field of the target. unbind() nulls those same fields and can run only once
 * per binding.
 */
package com.evmetro.znj.zjfm.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.view.RankingView;
import com.evmetro.znj.zjfm.view.StripView;

public class HomeAnchorsHeadView_ViewBinding implements Unbinder {
  private HomeAnchorsHeadView target;

  /**
   * Uses the target itself as the view tree to search, so the header's own layout must contain
   * every id looked up below.
   */
  public HomeAnchorsHeadView_ViewBinding(HomeAnchorsHeadView target) {
    this(target, target);
  }

  /**
   * Each findRequiredViewAsType call fails with an exception if the id is absent from source or
   * the view is not of the given class, so a layout change that drops or retypes one of these
   * views breaks binding at construction.
   */
  public HomeAnchorsHeadView_ViewBinding(HomeAnchorsHeadView target, View source) {
    this.target = target;

    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerAd'", ZjAdBanner.class);
    target.svRecAnchor = Utils.findRequiredViewAsType(source, R.id.sv_rec_anchor, "field 'svRecAnchor'", StripView.class);
    target.rankingFirst = Utils.findRequiredViewAsType(source, R.id.ranking_first, "field 'rankingFirst'", RankingView.class);
    target.rankingSecond = Utils.findRequiredViewAsType(source, R.id.ranking_second, "field 'rankingSecond'", RankingView.class);
    target.rankingThird = Utils.findRequiredViewAsType(source, R.id.ranking_third, "field 'rankingThird'", RankingView.class);
    target.svRecGoods = Utils.findRequiredViewAsType(source, R.id.sv_rec_goods, "field 'svRecGoods'", StripView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.layout_anchor_rank = Utils.findRequiredView(source, R.id.layout_anchor_rank, "field 'layout_anchor_rank'");
  }

  @Override
  public void unbind() {
    HomeAnchorsHeadView target = this.target;
    // A second unbind() on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerAd = null;
    target.svRecAnchor = null;
    target.rankingFirst = null;
    target.rankingSecond = null;
    target.rankingThird = null;
    target.svRecGoods = null;
    target.layout_anchor_rank = null;
  }
}
