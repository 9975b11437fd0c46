/*
 * Connects the bank card list screen's toolbar, add button and RecyclerView to the activity, and
 * routes debounced taps on the add button to addBank. The add button is stored both on the
 * activity and in addBankCardButtonView, because unbind nulls the activity's copy before it
 * detaches the listener.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class MyBankCardActivity_ViewBinding implements Unbinder {
  private MyBankCardActivity target;

  private View addBankCardButtonView;

  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // No castView step: the found View is assigned as is to mAddBankCardButton and reused for the
    // listener, so the field only needs to accept a View.
    view = Utils.findRequiredView(source, R.id.add_bank_card_button, "field 'mAddBankCardButton' and method 'addBank'");
    target.mAddBankCardButton = view;
    addBankCardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBank();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAddBankCardButton = null;
    target.mRecyclerView = null;

    // Uses the binding's own reference because target.mAddBankCardButton was already cleared two
    // lines above.
    addBankCardButtonView.setOnClickListener(null);
    addBankCardButtonView = null;
  }
}
