/*
 * Binds RefundWayOptionsLayout's radio group and its free and normal radio buttons, forwarding
 * debounced clicks on the buttons to onClickFreeButton and onClickNormalButton. The layout serves
 * as its own search root. unbind may run once; it nulls the three fields and detaches both button
 * listeners through the views kept in view2131298261 and view2131298262.
 */
package com.evmetro.znj.mine.refund;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class RefundWayOptionsLayout_ViewBinding implements Unbinder {
  private RefundWayOptionsLayout target;

  private View view2131298261;

  private View view2131298262;

  public RefundWayOptionsLayout_ViewBinding(RefundWayOptionsLayout target) {
    // Passing the layout as source restricts lookups to this custom view and its children.
    this(target, target);
  }

  public RefundWayOptionsLayout_ViewBinding(final RefundWayOptionsLayout target, View source) {
    this.target = target;

    View view;
    // The group is bound as a field only and gets no click listener, so clicks are handled through
    // the individual buttons instead.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.radio_button_free, "field 'mFreeRefundButton' and method 'onClickFreeButton'");
    target.mFreeRefundButton = Utils.castView(view, R.id.radio_button_free, "field 'mFreeRefundButton'", RadioButton.class);
    view2131298261 = view;
    // The listener calls onClickFreeButton on top of the radio button's own checked-state change;
    // the debounce drops a second click that comes before the listener re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFreeButton();
      }
    });
    // The normal button follows the same pattern: one lookup, cast to RadioButton for the field,
    // with the untyped reference saved for cleanup.
    view = Utils.findRequiredView(source, R.id.radio_button_normal, "field 'mNormalRefundButton' and method 'onClickNormalButton'");
    target.mNormalRefundButton = Utils.castView(view, R.id.radio_button_normal, "field 'mNormalRefundButton'", RadioButton.class);
    view2131298262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNormalButton();
      }
    });
  }

  @Override
  public void unbind() {
    RefundWayOptionsLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw rather than clear fields twice.
    this.target = null;

    target.mRadioGroup = null;
    target.mFreeRefundButton = null;
    target.mNormalRefundButton = null;

    // Detaching both listeners releases their captured references to the layout after its fields
    // are cleared.
    view2131298261.setOnClickListener(null);
    view2131298261 = null;
    view2131298262.setOnClickListener(null);
    view2131298262 = null;
  }
}
