/*
 * Binds the toolbar and the pull-to-refresh list of the replies screen to the activity's fields,
 * and clears both on unbind. It has no click handlers, so it holds no views of its own.
 */
package com.evmetro.znj.news.shortvideo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class CommtentReplysActivity_ViewBinding implements Unbinder {
  private CommtentReplysActivity target;

  public CommtentReplysActivity_ViewBinding(CommtentReplysActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups throw IllegalStateException, naming the field, if the id is missing or the view's
   * type does not match.
   */
  public CommtentReplysActivity_ViewBinding(CommtentReplysActivity target, View source) {
    this.target = target;

    target.mTools = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTools'", ToolbarActionbar.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.ptr_message_forum, "field 'refreshView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    CommtentReplysActivity target = this.target;
    // Nulling target first means a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTools = null;
    target.refreshView = null;
  }
}
