/*
 * Binds a WaitingPaymentActivity's toolbar and container from its window and routes two buttons to
 * onQueryOrder and onContinueBuy. Each clickable view is kept so unbind can detach its listener.
 * unbind clears the fields and may run only once.
 */
package com.evmetro.znj.mine.order.detail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class WaitingPaymentActivity_ViewBinding implements Unbinder {
  private WaitingPaymentActivity target;

  private View view2131299419;

  private View view2131299418;

  public WaitingPaymentActivity_ViewBinding(WaitingPaymentActivity target) {
    // The decor view spans the whole window, so all four required ids must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public WaitingPaymentActivity_ViewBinding(final WaitingPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.wait_pay_container, "field 'mContainer'", LinearLayout.class);
    // Neither button is stored on the activity. Only a listener is attached, and the view is held
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.wait_pay_query_order, "method 'onQueryOrder'");
    view2131299419 = view;
    // Debounced: clicks delivered before the main thread re-enables clicking are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQueryOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_pay_continue, "method 'onContinueBuy'");
    view2131299418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueBuy();
      }
    });
  }

  @Override
  public void unbind() {
    WaitingPaymentActivity target = this.target;
    // Reached on a second unbind because the line below nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mContainer = null;

    // Detaching the listeners stops the buttons from holding the activity through the captured
    // target.
    view2131299419.setOnClickListener(null);
    view2131299419 = null;
    view2131299418.setOnClickListener(null);
    view2131299418 = null;
  }
}
