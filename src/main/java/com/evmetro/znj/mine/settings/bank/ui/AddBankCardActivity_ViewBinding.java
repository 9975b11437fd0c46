/*
 * Binds the add-bank-card screen. Eight required views are cast and assigned to the activity's
 * fields. Two container views get debounced listeners that call chooseBank and chooseBankType. The
 * containers are referenced only by this binding, not by the activity, so unbind can remove their
 * listeners after nulling the activity fields. unbind clears target first, so a second call fails
 * with IllegalStateException.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  /**
   * The only reference to the bank chooser container, since the activity has no field for it;
   * unbind needs it to detach the listener.
   */
  private View chooseBankBoxView;

  private View chooseBankTypeBoxView;

  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or the view has the wrong type, so a layout lacking
   * any of these ids fails here rather than on first use.
   */
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.authName = Utils.findRequiredViewAsType(source, R.id.add_bank_auth_name, "field 'authName'", TextView.class);
    target.chooseBankName = Utils.findRequiredViewAsType(source, R.id.add_bank_choose_bank, "field 'chooseBankName'", TextView.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.add_bank_auth_identity, "field 'identity'", TextView.class);
    target.bankNumber = Utils.findRequiredViewAsType(source, R.id.add_bank_input_number, "field 'bankNumber'", EditText.class);
    target.chooseBankType = Utils.findRequiredViewAsType(source, R.id.add_bank_choose_bank_type, "field 'chooseBankType'", TextView.class);
    target.holder = Utils.findRequiredViewAsType(source, R.id.add_bank_holder_name, "field 'holder'", EditText.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.add_bank_place, "field 'place'", EditText.class);
    // Looked up only to receive a click, so nothing is assigned on the activity; the description
    // names the method to identify which binding lacked its view.
    view = Utils.findRequiredView(source, R.id.add_bank_choose_bank_box, "method 'chooseBank'");
    chooseBankBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBank();
      }
    });
    // Reusing the local variable is harmless because the previous view is already saved in
    // chooseBankBoxView.
    view = Utils.findRequiredView(source, R.id.add_bank_choose_bank_type_box, "method 'chooseBankType'");
    chooseBankTypeBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBankType();
      }
    });
  }

  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    // target serves as the bound flag: null means unbind already ran, so a repeat call is rejected
    // rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.authName = null;
    target.chooseBankName = null;
    target.identity = null;
    target.bankNumber = null;
    target.chooseBankType = null;
    target.holder = null;
    target.place = null;

    // Removing the listeners stops later taps from calling into an activity whose view fields are
    // now null.
    chooseBankBoxView.setOnClickListener(null);
    chooseBankBoxView = null;
    chooseBankTypeBoxView.setOnClickListener(null);
    chooseBankTypeBoxView = null;
  }
}
