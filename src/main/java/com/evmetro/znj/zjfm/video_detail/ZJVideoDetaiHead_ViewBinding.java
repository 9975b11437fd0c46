/*
 * Binds ZJVideoDetaiHead's view fields to the views in its layout by id, and sends clicks on four
 * of those views to its onViewClicked. The constructor looks each view up through ButterKnife's
 * Utils, which fails when an id is missing or the view has the wrong type. It keeps the four
 * clickable views so that unbind can later remove their listeners. unbind clears the target's
 * fields and those listeners, and a second call throws.
 */
package com.evmetro.znj.zjfm.video_detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ExpandableTextView;

public class ZJVideoDetaiHead_ViewBinding implements Unbinder {
  /**
   * Held until unbind and cleared there, which also marks the bindings as released.
   */
  private ZJVideoDetaiHead target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View ivOpenCloseView;
  private View tvCollectView;
  private View tvSelectionsView;
  private View tvSortTypeView;

  public ZJVideoDetaiHead_ViewBinding(ZJVideoDetaiHead target) {
    // Uses the header itself as the root for all view lookups.
    this(target, target);
  }

  public ZJVideoDetaiHead_ViewBinding(final ZJVideoDetaiHead target, View source) {
    this.target = target;

    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'videoTitle'", TextView.class);
    target.videoDate = Utils.findRequiredViewAsType(source, R.id.tv_video_date, "field 'videoDate'", TextView.class);
    target.playNum = Utils.findRequiredViewAsType(source, R.id.tv_video_play_num, "field 'playNum'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", ExpandableTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_open_close, "field 'ivOpenClose' and method 'onViewClicked'");
    target.ivOpenClose = Utils.castView(view, R.id.iv_open_close, "field 'ivOpenClose'", ImageView.class);
    ivOpenCloseView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSelections = Utils.findRequiredViewAsType(source, R.id.rv_selections, "field 'rvSelections'", RecyclerView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_type, "field 'tvSortType' and method 'onViewClicked'");
    target.tvSortType = Utils.castView(view, R.id.tv_sort_type, "field 'tvSortType'", TextView.class);
    tvSortTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerTip = Utils.findRequiredViewAsType(source, R.id.tv_header_tip, "field 'headerTip'", TextView.class);
    // tv_selections only gets a click listener; no field on the target holds it.
    view = Utils.findRequiredView(source, R.id.tv_selections, "method 'onViewClicked'");
    tvSelectionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZJVideoDetaiHead target = this.target;
    // Guards against a second unbind, since target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoTitle = null;
    target.videoDate = null;
    target.playNum = null;
    target.tvDesc = null;
    target.ivOpenClose = null;
    target.tvCollect = null;
    target.rvSelections = null;
    target.tvCommentNum = null;
    target.tvSortType = null;
    target.headerTip = null;

    // Removing the listeners stops these views from reaching onViewClicked after unbinding.
    ivOpenCloseView.setOnClickListener(null);
    ivOpenCloseView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvSelectionsView.setOnClickListener(null);
    tvSelectionsView = null;
    tvSortTypeView.setOnClickListener(null);
    tvSortTypeView = null;
  }
}
