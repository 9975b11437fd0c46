/*
 * Binds the fans message screen's toolbar and pull-to-refresh list into the activity and clears
 * them on unbind. No click handlers are set, so unbind only nulls the two fields, and it throws if
 * called a second time.
 */
package com.evmetro.znj.locallife.message.fans;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class MessageFansActivity_ViewBinding implements Unbinder {
  private MessageFansActivity target;

  public MessageFansActivity_ViewBinding(MessageFansActivity target) {
    // The activity's decor view is the root, so both ids must be in its content.
    this(target, target.getWindow().getDecorView());
  }

  public MessageFansActivity_ViewBinding(MessageFansActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_message_fans, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageFansActivity target = this.target;
    // target is cleared first, so a repeat call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.mPullToRefreshRecyclerView = null;
  }
}
