/*
 * Binds a PaySuccessQRCodeActivity's toolbar, shop, amount, payment and QR views from the window's
 * view tree. It wires two buttons: go_on calls backHome and query_order calls queryOrder. The
 * go_on view is both stored in the goon field and given a listener, so it is looked up once and
 * then cast. Both clickable views are kept in fields for unbind, which nulls every bound field and
 * removes the listeners. Calling unbind a second time throws.
 */
package com.evmetro.znj.mine.order.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class PaySuccessQRCodeActivity_ViewBinding implements Unbinder {
  private PaySuccessQRCodeActivity target;

  private View view2131297135;

  private View view2131298257;

  public PaySuccessQRCodeActivity_ViewBinding(PaySuccessQRCodeActivity target) {
    // Uses the decor view so lookups cover the whole window. The activity's content must already
    // be in place, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessQRCodeActivity_ViewBinding(final PaySuccessQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws if the id is missing or the view's type does not match, and the
    // error names the quoted field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.topQrcode = Utils.findRequiredViewAsType(source, R.id.layput_qrcode_top, "field 'topQrcode'", LinearLayout.class);
    target.shopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shopLogo'", SimpleDraweeView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.payAmount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'payAmount'", MoneyTextView.class);
    target.qrPayLayout = Utils.findRequiredViewAsType(source, R.id.layout_qrcode, "field 'qrPayLayout'", LinearLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.order_detail_phone, "field 'phone'", TextView.class);
    target.payCate = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_cate, "field 'payCate'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_time, "field 'payTime'", TextView.class);
    // The view is looked up untyped first because the same view needs a listener below. castView
    // then checks it is an AwesomeTextView before assigning goon.
    view = Utils.findRequiredView(source, R.id.go_on, "field 'goon' and method 'backHome'");
    target.goon = Utils.castView(view, R.id.go_on, "field 'goon'", AwesomeTextView.class);
    view2131297135 = view;
    // Debounced: a tap arriving before clicks are re-enabled on the main thread is ignored, so
    // rapid repeats do not each call backHome.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backHome();
      }
    });
    // query_order is not stored on the activity; its view is kept here only so unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.query_order, "method 'queryOrder'");
    view2131298257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryOrder();
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessQRCodeActivity target = this.target;
    // this.target is cleared right after this check, so only the first call passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.topQrcode = null;
    target.shopLogo = null;
    target.shopName = null;
    target.payAmount = null;
    target.qrPayLayout = null;
    target.phone = null;
    target.payCate = null;
    target.payTime = null;
    target.goon = null;

    // Removing the listeners drops each view's reference to the activity captured by its anonymous
    // listener.
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131298257.setOnClickListener(null);
    view2131298257 = null;
  }
}
