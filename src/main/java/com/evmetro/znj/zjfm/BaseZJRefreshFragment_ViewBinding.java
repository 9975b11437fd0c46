/*
 * Butter Knife binding for BaseZJRefreshFragment: the constructor finds the pull-to-refresh list
 * in the inflated view and stores it on the fragment. unbind clears that field so the fragment
 * stops holding the view.
 */
package com.evmetro.znj.zjfm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class BaseZJRefreshFragment_ViewBinding implements Unbinder {
  private BaseZJRefreshFragment target;

  @UiThread
  public BaseZJRefreshFragment_ViewBinding(BaseZJRefreshFragment target, View source) {
    this.target = target;

    target.mPTRRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_recycler_view, "field 'mPTRRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseZJRefreshFragment target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPTRRecyclerView = null;
  }
}
