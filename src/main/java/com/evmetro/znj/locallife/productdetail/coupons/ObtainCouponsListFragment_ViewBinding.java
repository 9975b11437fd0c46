/*
 * Binds an ObtainCouponsListFragment to views found under a source view. The constructor fills the
 * fragment's button and recycler view fields and routes clicks on the button to onClickComplete.
 * unbind later clears both fields and the listener, and it may run only once per binder.
 */
package com.evmetro.znj.locallife.productdetail.coupons;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ObtainCouponsListFragment_ViewBinding implements Unbinder {
  private ObtainCouponsListFragment target;

  /**
   * Holds the OK button so that unbind can still reach it and remove its click listener after the
   * fragment's fields have been cleared.
   */
  private View view2131296536;

  public ObtainCouponsListFragment_ViewBinding(final ObtainCouponsListFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClickComplete'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComplete();
      }
    });
    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.dialog_coupon_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ObtainCouponsListFragment target = this.target;
    // this.target is nulled just below, so any second call to unbind ends at this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnOk = null;
    target.mRecyclerView = null;

    view2131296536.setOnClickListener(null);
    view2131296536 = null;
  }
}
