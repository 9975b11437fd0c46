/*
 * Binds IllegalPhoneLoginFragment's views with ButterKnife. The constructor finds the toolbar,
 * phone text, verify-code input and two AwesomeTextView buttons under the root view and assigns
 * them to the fragment. The obtain-code and complete buttons each get a debounced click handler
 * that calls onObtainVCodeClick() or onCompleteClick(). unbind() may run at most once; it clears
 * every bound field and detaches both listeners.
 */
package com.evmetro.znj.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class IllegalPhoneLoginFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets this to null so that a second call throws.
   */
  private IllegalPhoneLoginFragment target;

  private View view2131296687;

  private View view2131296684;

  /**
   * source is searched for every id, and target receives every found view.
   */
  public IllegalPhoneLoginFragment_ViewBinding(final IllegalPhoneLoginFragment target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.confirm_login_tips_phone, "field 'mPhoneTextView'", TextView.class);
    target.mVerifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.confirm_login_edit_text, "field 'mVerifyCodeEditText'", EditText.class);
    // Found with findRequiredView and then cast, so the field and the click target kept in
    // view2131296687 are the same view instance.
    view = Utils.findRequiredView(source, R.id.confirm_login_obtain_vcode, "field 'mObtainVerifyCode' and method 'onObtainVCodeClick'");
    target.mObtainVerifyCode = Utils.castView(view, R.id.confirm_login_obtain_vcode, "field 'mObtainVerifyCode'", AwesomeTextView.class);
    view2131296687 = view;
    // Debouncing ignores a second tap until the first has been handled, so a quick double tap
    // calls onObtainVCodeClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onObtainVCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_login_button, "field 'mCompleteButton' and method 'onCompleteClick'");
    target.mCompleteButton = Utils.castView(view, R.id.confirm_login_button, "field 'mCompleteButton'", AwesomeTextView.class);
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    IllegalPhoneLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPhoneTextView = null;
    target.mVerifyCodeEditText = null;
    target.mObtainVerifyCode = null;
    target.mCompleteButton = null;

    // The listeners are detached before the view references are nulled, because the views cannot
    // be reached afterwards.
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
  }
}
