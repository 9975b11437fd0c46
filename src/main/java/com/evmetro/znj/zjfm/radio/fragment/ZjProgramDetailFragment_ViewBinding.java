/*
 * Binds ZjProgramDetailFragment's RecyclerView field by id and releases it on unbind. unbind
 * clears target before the field, so a second call finds it null and throws.
 */
package com.evmetro.znj.zjfm.radio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ZjProgramDetailFragment_ViewBinding implements Unbinder {
  private ZjProgramDetailFragment target;

  @UiThread
  public ZjProgramDetailFragment_ViewBinding(ZjProgramDetailFragment target, View source) {
    this.target = target;

    // Throws, quoting the field name, when the id is missing from source or the view there is not
    // a RecyclerView.
    target.mRvProgramDetail = Utils.findRequiredViewAsType(source, R.id.rv_program_detail, "field 'mRvProgramDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjProgramDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProgramDetail = null;
  }
}
