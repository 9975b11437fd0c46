/*
 * Binds the fingerprint password settings screen. The toolbar and the toggle image are placed on
 * the activity. Taps on the toggle and on the agreement view are debounced and forwarded to
 * onToggleClick and toFingerPrintAgreement. Both clickable views are also kept in this binding so
 * unbind can clear their listeners. The agreement view has no activity field at all.
 */
package com.evmetro.znj.mine.settings.fingerprint;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class FingerPrintPasswordActivity_ViewBinding implements Unbinder {
  private FingerPrintPasswordActivity target;

  private View toggleButtonView;

  private View agreementView;

  public FingerPrintPasswordActivity_ViewBinding(FingerPrintPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FingerPrintPasswordActivity_ViewBinding(final FingerPrintPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // One lookup feeds both the ImageView field and the listener; castView fails with the given
    // description if the view at this id is not an ImageView.
    view = Utils.findRequiredView(source, R.id.fingerprint_toggle_button, "field 'mToggleButton' and method 'onToggleClick'");
    target.mToggleButton = Utils.castView(view, R.id.fingerprint_toggle_button, "field 'mToggleButton'", ImageView.class);
    toggleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggleClick();
      }
    });
    // Only the method is bound here, so the agreement view is reachable after construction only
    // through agreementView.
    view = Utils.findRequiredView(source, R.id.finger_print_agreement, "method 'toFingerPrintAgreement'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFingerPrintAgreement();
      }
    });
  }

  @Override
  public void unbind() {
    FingerPrintPasswordActivity target = this.target;
    // Nulling before clearing the fields means a second unbind throws at the check above instead
    // of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToggleButton = null;

    // The listeners are removed after the activity's fields are nulled, which works because this
    // binding holds its own references to both views.
    toggleButtonView.setOnClickListener(null);
    toggleButtonView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
