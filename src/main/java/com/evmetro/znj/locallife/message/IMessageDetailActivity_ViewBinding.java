/*
 * Binds the message detail screen's toolbar, pull-to-refresh list, reply input, send button and
 * keyboard area into the activity, and routes five view clicks to activity methods. Two views, the
 * reply input and the send button, are both stored in fields and given click handlers; three
 * others only get handlers. Every clicked view is kept in a private field so unbind can remove its
 * listener, and unbind may run only once.
 */
package com.evmetro.znj.locallife.message;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class IMessageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to reject a second call.
   */
  private IMessageDetailActivity target;

  /**
   * These five fields keep the clicked views so unbind can detach each listener; the activity does
   * not hold all of them.
   */
  private View view2131298976;

  private View view2131298615;

  private View view2131298513;

  private View view2131297213;

  private View view2131297215;

  public IMessageDetailActivity_ViewBinding(IMessageDetailActivity target) {
    // Uses the window's decor view as the root, so each id must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public IMessageDetailActivity_ViewBinding(final IMessageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_message_im, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    // One lookup serves both the field and the click handler, so the error message names both when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.topic_et_reply, "field 'replyEditText' and method 'keybroadOnClick'");
    // castView fails if the found view is not an EditText, which catches a layout type change at
    // bind time.
    target.replyEditText = Utils.castView(view, R.id.topic_et_reply, "field 'replyEditText'", EditText.class);
    view2131298976 = view;
    // Each debouncing listener turns a burst of quick taps into a single call on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keybroadOnClick();
      }
    });
    // The send view must be an AwesomeTextView, since the field has that type and castView checks
    // it.
    view = Utils.findRequiredView(source, R.id.send_msg, "field 'sendButton' and method 'sendMessage'");
    target.sendButton = Utils.castView(view, R.id.send_msg, "field 'sendButton'", AwesomeTextView.class);
    view2131298615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    target.emojiContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'emojiContainer'", FrameLayout.class);
    target.relKeybroad = Utils.findRequiredViewAsType(source, R.id.rel_keybroad, "field 'relKeybroad'", LinearLayout.class);
    // The root layout gets a click handler but no field; its click calls hideKetboard on the
    // target.
    view = Utils.findRequiredView(source, R.id.root_layout, "method 'hideKetboard'");
    view2131298513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideKetboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_forum_post_add, "method 'addOnClick'");
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_forum_post_emjo, "method 'emojiOnClick'");
    view2131297215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emojiOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    IMessageDetailActivity target = this.target;
    // The first unbind clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six stored fields are nulled; the three views bound just for clicks have no field
    // on the target.
    target.toolBar = null;
    target.mPullToRefreshRecyclerView = null;
    target.replyEditText = null;
    target.sendButton = null;
    target.emojiContainer = null;
    target.relKeybroad = null;

    // Each listener captured target, so it is removed before the view reference is dropped.
    view2131298976.setOnClickListener(null);
    view2131298976 = null;
    view2131298615.setOnClickListener(null);
    view2131298615 = null;
    view2131298513.setOnClickListener(null);
    view2131298513 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
    view2131297215.setOnClickListener(null);
    view2131297215 = null;
  }
}
