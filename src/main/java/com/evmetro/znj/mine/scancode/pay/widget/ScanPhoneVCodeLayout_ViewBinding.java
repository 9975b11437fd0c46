/*
 * Binds a ScanPhoneVCodeLayout to its children: the phone-number text, the verification-code
 * input, the obtain-code button and the mobile layout container. Clicks on the obtain-code button
 * call onClickObtainVCode(). The layout is its own search root, and unbind() may run once to clear
 * the four fields and the listener.
 */
package com.evmetro.znj.mine.scancode.pay.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class ScanPhoneVCodeLayout_ViewBinding implements Unbinder {
  private ScanPhoneVCodeLayout target;

  private View view2131297133;

  public ScanPhoneVCodeLayout_ViewBinding(ScanPhoneVCodeLayout target) {
    // Passing the layout as both target and source means its children must already be inflated
    // under it.
    this(target, target);
  }

  public ScanPhoneVCodeLayout_ViewBinding(final ScanPhoneVCodeLayout target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.input_phone_number, "field 'mPhone'", TextView.class);
    target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.input_phone_verification_code, "field 'mVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'mObtainVerifyCode' and method 'onClickObtainVCode'");
    target.mObtainVerifyCode = Utils.castView(view, R.id.get_verification_code, "field 'mObtainVerifyCode'", AwesomeTextView.class);
    view2131297133 = view;
    // The debouncing listener filters rapid repeat taps, so one double tap does not run
    // onClickObtainVCode() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickObtainVCode();
      }
    });
    target.payMobileLayout = Utils.findRequiredViewAsType(source, R.id.sacn_pay_mobile_layout, "field 'payMobileLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScanPhoneVCodeLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mVerifyCode = null;
    target.mObtainVerifyCode = null;
    target.payMobileLayout = null;

    view2131297133.setOnClickListener(null);
    view2131297133 = null;
  }
}
