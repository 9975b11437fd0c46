/*
 * Binds RefundFragment's refund-amount, fee, bank card and tips views from the fragment's root
 * view and connects five clickable views to handlers through debounced listeners. Three of those
 * clickables (next button, protocol text, container, phone number) have no fragment field, while
 * the refund-way view is both a field and a handler. Every clickable is held in its own view2131…
 * field so unbind can remove each listener. unbind may run once and first nulls the eight bound
 * fields.
 */
package com.evmetro.znj.mine.refund;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class RefundFragment_ViewBinding implements Unbinder {
  private RefundFragment target;

  private View view2131298374;

  private View view2131298367;

  private View view2131298369;

  private View view2131297093;

  private View view2131298371;

  /**
   * All views are looked up under source; a missing id or mismatched type throws
   * IllegalStateException naming the quoted field or method.
   */
  public RefundFragment_ViewBinding(final RefundFragment target, View source) {
    this.target = target;

    View view;
    target.mBankCardContainer = Utils.findRequiredViewAsType(source, R.id.refund_bank_card_layout, "field 'mBankCardContainer'", BankCardLayout.class);
    target.mMaxRefundAmount = Utils.findRequiredViewAsType(source, R.id.refund_max_amount, "field 'mMaxRefundAmount'", MoneyTextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.refund_amount, "field 'mEditText'", AmountEditText.class);
    target.mFreeRefundCount = Utils.findRequiredViewAsType(source, R.id.refund_free_count, "field 'mFreeRefundCount'", RefundFreeTimesLayout.class);
    // The refund-way view is cast to TextImageView for the field while its untyped reference is
    // kept for the listener, which forwards clicks to onClickRefundWay.
    view = Utils.findRequiredView(source, R.id.refund_way, "field 'mRefundWay' and method 'onClickRefundWay'");
    target.mRefundWay = Utils.castView(view, R.id.refund_way, "field 'mRefundWay'", TextImageView.class);
    view2131298374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRefundWay();
      }
    });
    target.mRefundPoundageFee = Utils.findRequiredViewAsType(source, R.id.refund_poundage_fee, "field 'mRefundPoundageFee'", MoneyTextView.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.refund_checkbox, "field 'mCheckbox'", ImageView.class);
    target.mRefundTips = Utils.findRequiredViewAsType(source, R.id.refund_tips, "field 'mRefundTips'", TextView.class);
    // From here on, each view is bound only for its click method, so no fragment field is assigned
    // and the stored View is the only handle for cleanup.
    view = Utils.findRequiredView(source, R.id.refund_next_button, "method 'onNextClick'");
    view2131298367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_protocol_textview, "method 'onRefundProtocolClick'");
    view2131298369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefundProtocolClick();
      }
    });
    // The fragment's container forwards clicks to onClickPanel, giving taps on the surrounding
    // area their own handler.
    view = Utils.findRequiredView(source, R.id.fragment_refund_container, "method 'onClickPanel'");
    view2131297093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPanel();
      }
    });
    // Debouncing applies per click, so a quick double tap on the phone view calls onTelClick only
    // once.
    view = Utils.findRequiredView(source, R.id.refund_tel, "method 'onTelClick'");
    view2131298371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTelClick();
      }
    });
  }

  @Override
  public void unbind() {
    RefundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here because target is already null.
    this.target = null;

    target.mBankCardContainer = null;
    target.mMaxRefundAmount = null;
    target.mEditText = null;
    target.mFreeRefundCount = null;
    target.mRefundWay = null;
    target.mRefundPoundageFee = null;
    target.mCheckbox = null;
    target.mRefundTips = null;

    // Removing all five listeners drops every reference they captured to the fragment; any one
    // left attached would keep it reachable from its view.
    view2131298374.setOnClickListener(null);
    view2131298374 = null;
    view2131298367.setOnClickListener(null);
    view2131298367 = null;
    view2131298369.setOnClickListener(null);
    view2131298369 = null;
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
    view2131298371.setOnClickListener(null);
    view2131298371 = null;
  }
}
