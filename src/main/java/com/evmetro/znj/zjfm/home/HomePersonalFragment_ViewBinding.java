/*
 * Connects a HomePersonalFragment to its inflated layout. The constructor looks up the display
 * fields by id and attaches debounced click listeners that forward the avatar frame and the three
 * entry views to onViewClicked. It keeps its own references to the clicked views so that unbind
 * can detach their listeners and clear both sides. After unbind, the binding cannot be used again.
 */
package com.evmetro.znj.zjfm.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class HomePersonalFragment_ViewBinding implements Unbinder {
  private HomePersonalFragment target;

  private View vRealHeadBg;

  private View tvAttention;

  private View tvSelected;

  private View tvInteract;

  public HomePersonalFragment_ViewBinding(final HomePersonalFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist in source with the given type. The quoted text names
    // the field in the error raised otherwise.
    target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", SimpleDraweeView.class);
    // The avatar frame is both stored on the target and wired for clicks, so one view serves two
    // bindings.
    view = Utils.findRequiredView(source, R.id.v_real_head_bg, "field 'v_real_head_bg' and method 'onViewClicked'");
    target.v_real_head_bg = view;
    vRealHeadBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three entry views are only wired for clicks and are never stored on the target.
    view = Utils.findRequiredView(source, R.id.tv_attention, "method 'onViewClicked'");
    tvAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selected, "method 'onViewClicked'");
    tvSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interact, "method 'onViewClicked'");
    tvInteract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePersonalFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserLevel = null;
    target.userName = null;
    target.iv_head = null;
    target.v_real_head_bg = null;

    // Listeners are removed so these views stop forwarding clicks to the fragment.
    vRealHeadBg.setOnClickListener(null);
    vRealHeadBg = null;
    tvAttention.setOnClickListener(null);
    tvAttention = null;
    tvSelected.setOnClickListener(null);
    tvSelected = null;
    tvInteract.setOnClickListener(null);
    tvInteract = null;
  }
}
