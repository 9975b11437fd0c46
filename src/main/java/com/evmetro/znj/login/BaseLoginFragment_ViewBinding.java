/*
 * Binds BaseLoginFragment's views from a given root with ButterKnife. The toolbar, phone field,
 * password-or-SMS field, submit button and mode toggle are found, cast and stored on the fragment.
 * The submit button and the login container get debounced handlers that call onLoginClick() and
 * onHideKeyBoardClick(). unbind() may run once afterwards to null those fields and detach both
 * listeners.
 */
package com.evmetro.znj.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.widget.ClearEditText;

public class BaseLoginFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets this to null so that a repeated call can be detected.
   */
  private BaseLoginFragment target;

  private View view2131296514;

  private View view2131297612;

  /**
   * There is no one-argument constructor, so the caller must supply the fragment's root view as
   * source.
   */
  public BaseLoginFragment_ViewBinding(final BaseLoginFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneEditText'", ClearEditText.class);
    target.mPasswordOrSmsEditText = Utils.findRequiredViewAsType(source, R.id.tv_password_sms, "field 'mPasswordOrSmsEditText'", ClearEditText.class);
    // If bt_submit is missing, the lookup fails with an exception naming both mLoginButton and
    // onLoginClick.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mLoginButton' and method 'onLoginClick'");
    target.mLoginButton = Utils.castView(view, R.id.bt_submit, "field 'mLoginButton'", Button.class);
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    target.mLoginMode = Utils.findRequiredViewAsType(source, R.id.tv_toggle_login_mode, "field 'mLoginMode'", TextView.class);
    // The container is needed only for its click, so it is kept in view2131297612 and never
    // assigned to a fragment field.
    view = Utils.findRequiredView(source, R.id.ll_login_container, "method 'onHideKeyBoardClick'");
    view2131297612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideKeyBoardClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaseLoginFragment target = this.target;
    // A second unbind() throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPhoneEditText = null;
    target.mPasswordOrSmsEditText = null;
    target.mLoginButton = null;
    target.mLoginMode = null;

    // Both listeners are removed because the anonymous handlers keep a reference to the fragment.
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131297612.setOnClickListener(null);
    view2131297612 = null;
  }
}
