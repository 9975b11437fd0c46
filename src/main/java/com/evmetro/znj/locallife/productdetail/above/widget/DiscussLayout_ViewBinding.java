/*
 * Looks up the discussion section's child views inside a DiscussLayout, or inside a given root
 * view, and stores them in the layout's fields. It also wires two separate views to the same
 * onPublishClick handler. The constructor does all of the binding at once. unbind may then be
 * called once; a second call throws IllegalStateException.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.linearlistview.LinearListView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class DiscussLayout_ViewBinding implements Unbinder {
  private DiscussLayout target;

  /**
   * Views that received click listeners are kept here so unbind can detach those listeners even
   * after the target's fields are nulled.
   */
  private View view2131297144;

  private View view2131297145;

  /**
   * Uses the layout itself as the root that is searched for ids.
   */
  public DiscussLayout_ViewBinding(DiscussLayout target) {
    this(target, target);
  }

  public DiscussLayout_ViewBinding(final DiscussLayout target, View source) {
    this.target = target;

    View view;
    target.mMore = Utils.findRequiredViewAsType(source, R.id.goods_detail_discuss_more, "field 'mMore'", TextImageView.class);
    target.mLinearListView = Utils.findRequiredViewAsType(source, R.id.goods_detail_discuss_list, "field 'mLinearListView'", LinearListView.class);
    view = Utils.findRequiredView(source, R.id.goods_detail_discuss_publish, "field 'mPublishButton' and method 'onPublishClick'");
    target.mPublishButton = Utils.castView(view, R.id.goods_detail_discuss_publish, "field 'mPublishButton'", AwesomeTextView.class);
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick();
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.goods_detail_discuss_empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mPublishContainer = Utils.findRequiredViewAsType(source, R.id.goods_detail_discuss_publish_container, "field 'mPublishContainer'", LinearLayout.class);
    // This second publish view is not stored on the target. The field below is its only reference,
    // and unbind uses it.
    view = Utils.findRequiredView(source, R.id.goods_detail_discuss_publish2, "method 'onPublishClick'");
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick();
      }
    });
  }

  @Override
  public void unbind() {
    DiscussLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the work makes any later unbind call fail the check
    // above.
    this.target = null;

    target.mMore = null;
    target.mLinearListView = null;
    target.mPublishButton = null;
    target.mEmptyView = null;
    target.mPublishContainer = null;

    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
  }
}
