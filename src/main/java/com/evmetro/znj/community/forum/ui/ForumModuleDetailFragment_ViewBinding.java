/*
 * Binds the pull-to-refresh recycler and the no-data TextView of ForumModuleDetailFragment from a
 * supplied root view, and nulls both in unbind.
 */
package com.evmetro.znj.community.forum.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class ForumModuleDetailFragment_ViewBinding implements Unbinder {
  private ForumModuleDetailFragment target;

  /**
   * Only this two-argument form exists, so the caller must supply the fragment's inflated view as
   * source. Both lookups throw if their id is missing or holds another type.
   */
  public ForumModuleDetailFragment_ViewBinding(ForumModuleDetailFragment target, View source) {
    this.target = target;

    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.forum_latest_published_recycler, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.my_page_no_data, "field 'nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    ForumModuleDetailFragment target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrRecyclerView = null;
    target.nodata = null;
  }
}
