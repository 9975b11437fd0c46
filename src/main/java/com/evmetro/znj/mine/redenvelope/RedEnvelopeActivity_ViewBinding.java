/*
 * Binds RedEnvelopeActivity's toolbar and confirm button from its window and routes confirm-button
 * clicks, debounced, to onConfirmClick. unbind reverses this once: it nulls both activity fields
 * and detaches the listener through the view reference kept in view2131296536.
 */
package com.evmetro.znj.mine.redenvelope;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class RedEnvelopeActivity_ViewBinding implements Unbinder {
  private RedEnvelopeActivity target;

  private View view2131296536;

  public RedEnvelopeActivity_ViewBinding(RedEnvelopeActivity target) {
    // Uses the decor view as the search root so any view in the activity's window can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  public RedEnvelopeActivity_ViewBinding(final RedEnvelopeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // One lookup serves both the mConfirmButton field and the click method; the quoted text is
    // only used in the exception thrown when the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mConfirmButton' and method 'onConfirmClick'");
    target.mConfirmButton = Utils.castView(view, R.id.btn_ok, "field 'mConfirmButton'", Button.class);
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    RedEnvelopeActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mConfirmButton = null;

    // Removing the listener drops its captured reference to the activity.
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
  }
}
