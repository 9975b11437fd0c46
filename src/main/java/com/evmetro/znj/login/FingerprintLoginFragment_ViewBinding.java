/*
 * Binds FingerprintLoginFragment to its layout with ButterKnife. The toolbar, avatar image, phone
 * text, error-tips text and fingerprint button are found under the root view, cast and stored on
 * the fragment. The fingerprint button and the switch-login-way view get debounced handlers that
 * call onClickFingerprintAuth() and onSwitchLoginWayClick(). unbind() undoes this once by clearing
 * the fields and both listeners; a second call throws.
 */
package com.evmetro.znj.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class FingerprintLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind(), so a null here means the bindings are already cleared.
   */
  private FingerprintLoginFragment target;

  private View view2131299295;

  private View view2131299299;

  public FingerprintLoginFragment_ViewBinding(final FingerprintLoginFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // findRequiredViewAsType throws if the view is missing or is not a SimpleDraweeView.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.unlock_login_head_img, "field 'mAvatar'", SimpleDraweeView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.unlock_login_phone, "field 'mPhone'", TextView.class);
    target.mLoginErrorTips = Utils.findRequiredViewAsType(source, R.id.unlock_login_error_tips, "field 'mLoginErrorTips'", PlaceHolderTextView.class);
    // This view is both a field and a click target, so it is found once and then cast, and that
    // same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.unlock_login_fingerprint, "field 'mFingerprintTextView' and method 'onClickFingerprintAuth'");
    target.mFingerprintTextView = Utils.castView(view, R.id.unlock_login_fingerprint, "field 'mFingerprintTextView'", TextImageView.class);
    view2131299295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFingerprintAuth();
      }
    });
    // The switch-login-way view has no field on the fragment, so view2131299299 is its only
    // reference, kept so that unbind() can remove the listener.
    view = Utils.findRequiredView(source, R.id.unlock_switch_login_way, "method 'onSwitchLoginWayClick'");
    view2131299299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debouncing means that a rapid second tap does not call onSwitchLoginWayClick() again
        // until the first tap has been handled.
        target.onSwitchLoginWayClick();
      }
    });
  }

  @Override
  public void unbind() {
    FingerprintLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAvatar = null;
    target.mPhone = null;
    target.mLoginErrorTips = null;
    target.mFingerprintTextView = null;

    // The handlers capture the fragment, so removing them drops each view's reference to it.
    view2131299295.setOnClickListener(null);
    view2131299295 = null;
    view2131299299.setOnClickListener(null);
    view2131299299 = null;
  }
}
