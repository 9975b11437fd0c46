/*
 * Connects MyPageCommunityFragment's two text views, found by id under a supplied root view, to
 * fields and to debounced click handlers calling showCommunityPost and showCommunityReply. unbind
 * clears the fields and listeners and may run only once.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class MyPageCommunityFragment_ViewBinding implements Unbinder {
  private MyPageCommunityFragment target;

  private View view2131297862;

  private View view2131297863;

  /**
   * The only constructor; source must be the fragment's inflated root, and a missing id or a view
   * that is not a TextView throws IllegalStateException.
   */
  public MyPageCommunityFragment_ViewBinding(final MyPageCommunityFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_page_community_post, "field 'mPost' and method 'showCommunityPost'");
    target.mPost = Utils.castView(view, R.id.my_page_community_post, "field 'mPost'", TextView.class);
    view2131297862 = view;
    // Repeated quick taps on the post tab are collapsed into one showCommunityPost call by the
    // debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCommunityPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_page_community_reply, "field 'mReply' and method 'showCommunityReply'");
    target.mReply = Utils.castView(view, R.id.my_page_community_reply, "field 'mReply'", TextView.class);
    view2131297863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCommunityReply();
      }
    });
  }

  @Override
  public void unbind() {
    MyPageCommunityFragment target = this.target;
    // Throws if the bindings were already cleared, so each binding is unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPost = null;
    target.mReply = null;

    // Removing the listeners drops their captured fragment reference from the views before the
    // stored views are released.
    view2131297862.setOnClickListener(null);
    view2131297862 = null;
    view2131297863.setOnClickListener(null);
    view2131297863 = null;
  }
}
