/*
 * Binds the single pull-to-refresh expandable list of ForumModuleFragment from a supplied root
 * view and clears it again in unbind.
 */
package com.evmetro.znj.community.forum.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshExpandableListView;
import com.evmetro.znj.R;

public class ForumModuleFragment_ViewBinding implements Unbinder {
  private ForumModuleFragment target;

  /**
   * Throws if source lacks the list id or holds a view of another type there, so a mismatched
   * layout fails as soon as binding runs.
   */
  public ForumModuleFragment_ViewBinding(ForumModuleFragment target, View source) {
    this.target = target;

    target.refreshExpandableListView = Utils.findRequiredViewAsType(source, R.id.forum_module_expandable_listview, "field 'refreshExpandableListView'", PullToRefreshExpandableListView.class);
  }

  @Override
  public void unbind() {
    ForumModuleFragment target = this.target;
    // This guard makes unbind one-shot: a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshExpandableListView = null;
  }
}
