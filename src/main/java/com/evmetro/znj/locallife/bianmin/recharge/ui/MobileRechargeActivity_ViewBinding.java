/*
 * Binds MobileRechargeActivity's toolbar, phone number, balance, amount container, sale text and
 * payment options. It also wires two clickable views to showWenxinTipsDialog and doPay. The field
 * views are written straight into the activity. The two click views get no activity field and are
 * held here only so unbind can remove their listeners.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.recharge.PayCategoryLayout;

/**
 * 缴话费
*/
public class MobileRechargeActivity_ViewBinding implements Unbinder {
  private MobileRechargeActivity target;

  private View view2131299116;

  private View view2131296590;

  /**
   * Uses the window's decor view as source, so the content view must be set before this runs.
   */
  public MobileRechargeActivity_ViewBinding(MobileRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MobileRechargeActivity_ViewBinding(final MobileRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.huafei_phone_number, "field 'mPhoneNumber'", TextView.class);
    target.mAvailableBalanceTv = Utils.findRequiredViewAsType(source, R.id.chongzhi_huafei_balance, "field 'mAvailableBalanceTv'", TextView.class);
    target.mHuafeiContainer = Utils.findRequiredViewAsType(source, R.id.huafei_choose_container, "field 'mHuafeiContainer'", FlowLayout.class);
    target.mTvSale = Utils.findRequiredViewAsType(source, R.id.bianmin_huafei_chongzhi_sale, "field 'mTvSale'", TextView.class);
    target.mPayOptions = Utils.findRequiredViewAsType(source, R.id.payment_option_layout, "field 'mPayOptions'", PayCategoryLayout.class);
    // The description names only a method because this view is not stored on the activity. A
    // missing id still throws at bind time.
    view = Utils.findRequiredView(source, R.id.tv_huafei_wenxin_tips, "method 'showWenxinTipsDialog'");
    view2131299116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWenxinTipsDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.chongzhi_huafei_pay, "method 'doPay'");
    view2131296590 = view;
    // Debouncing suppresses rapid repeat taps, so a double tap on the pay view calls doPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPay();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind is one-shot: target is cleared first, and a second call throws IllegalStateException.
    MobileRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPhoneNumber = null;
    target.mAvailableBalanceTv = null;
    target.mHuafeiContainer = null;
    target.mTvSale = null;
    target.mPayOptions = null;

    view2131299116.setOnClickListener(null);
    view2131299116 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
  }
}
