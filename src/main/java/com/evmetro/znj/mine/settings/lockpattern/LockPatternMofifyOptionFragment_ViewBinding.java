/*
 * Attaches debounced click listeners to the remember-password and forget-password views of a lock
 * pattern fragment, forwarding taps to onClickRememberPwd and onClickForgetUnLockPwd. No fragment
 * fields are assigned, so unbind only clears this binding's two view references and their
 * listeners.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class LockPatternMofifyOptionFragment_ViewBinding implements Unbinder {
  private LockPatternMofifyOptionFragment target;

  private View rememberPasswordView;

  private View forgetPasswordView;

  /**
   * Only the source-view constructor exists, so the caller must pass the view to search; both ids
   * have to be present under it.
   */
  public LockPatternMofifyOptionFragment_ViewBinding(
      final LockPatternMofifyOptionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.modify_pattern_remember_password, "method 'onClickRememberPwd'");
    rememberPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRememberPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_pattern_forget_password, "method 'onClickForgetUnLockPwd'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgetUnLockPwd();
      }
    });
  }

  @Override
  public void unbind() {
    // No local copy of target is taken because no fragment field is cleared; nulling it is still
    // what makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rememberPasswordView.setOnClickListener(null);
    rememberPasswordView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
