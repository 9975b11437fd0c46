/*
 * Binds an AuctionRiseOrderActivity. Four views are stored in the activity's fields, the submit
 * view calls order(), and the view with id layout calls clickLayout(). unbind() clears those
 * fields and both listeners, and throws if called a second time.
 */
package com.evmetro.znj.auction.riseauction;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AuctionRiseOrderActivity_ViewBinding implements Unbinder {
  private AuctionRiseOrderActivity target;

  private View view2131299247;

  private View view2131297482;

  public AuctionRiseOrderActivity_ViewBinding(AuctionRiseOrderActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AuctionRiseOrderActivity_ViewBinding(final AuctionRiseOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes each lookup throw IllegalStateException.
    target.mTool = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTool'", ToolbarActionbar.class);
    target.tv_current_price = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tv_current_price'", TextView.class);
    target.et_user_price = Utils.findRequiredViewAsType(source, R.id.et_user_price, "field 'et_user_price'", EditText.class);
    // The view at this id must be an AuctionRiseOrderItem, or the type check throws.
    target.fastAddItem = Utils.findRequiredViewAsType(source, R.id.auction_rise_order_item, "field 'fastAddItem'", AuctionRiseOrderItem.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_price, "method 'order'");
    view2131299247 = view;
    // Debounced, so a quick double tap on submit calls order() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
    // The view with id layout only gets a listener; no field holds it.
    view = Utils.findRequiredView(source, R.id.layout, "method 'clickLayout'");
    view2131297482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayout();
      }
    });
  }

  @Override
  public void unbind() {
    AuctionRiseOrderActivity target = this.target;
    // Rejects a repeated unbind(), because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTool = null;
    target.tv_current_price = null;
    target.et_user_price = null;
    target.fastAddItem = null;

    // Detaching both listeners drops their captured references to the activity.
    view2131299247.setOnClickListener(null);
    view2131299247 = null;
    view2131297482.setOnClickListener(null);
    view2131297482 = null;
  }
}
