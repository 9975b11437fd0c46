/*
 * Binds the verification-code layout's close icon, tips text, code input, obtain-code button and
 * confirm button to its fields. The obtain-code and confirm buttons also get debounced listeners
 * that call onClickObtainVCode and onConfirmClick. Both button views are saved in their own fields
 * so unbind can remove those listeners after nulling all five view fields. unbind may run only
 * once.
 */
package com.evmetro.znj.locallife.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;

public class VerifyCodeLayout_ViewBinding implements Unbinder {
    private VerifyCodeLayout target;

    private View obtainCodeButtonView;
    private View confirmButtonView;

    public VerifyCodeLayout_ViewBinding(VerifyCodeLayout target) {
        // The layout acts as its own search root, so its child views must exist before binding.
        this(target, target);
    }

    public VerifyCodeLayout_ViewBinding(final VerifyCodeLayout target, View source) {
        this.target = target;

        View view;
        // Plain views are found and typed in one step. A missing id or wrong class throws at once,
        // before later views are bound.
        target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.dialog_close_imageview, "field 'mCloseButton'", ImageView.class);
        target.mTips = Utils.findRequiredViewAsType(source, R.id.dialog_tips, "field 'mTips'", BabushkaText.class);
        target.mInputVCodeEditText = Utils.findRequiredViewAsType(source, R.id.dialog_input_verify_code, "field 'mInputVCodeEditText'", EditText.class);
        // The local variable is reused for both buttons, so each view is saved to its own field
        // before the variable is reassigned. unbind relies on those saved references.
        view = Utils.findRequiredView(source, R.id.dialog_reobtain_verify_code, "field 'mObtainVerifyCode' and method 'onClickObtainVCode'");
        target.mObtainVerifyCode = Utils.castView(view, R.id.dialog_reobtain_verify_code, "field 'mObtainVerifyCode'", AwesomeTextView.class);
        obtainCodeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickObtainVCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_confirm_button, "field 'mConfirmButton' and method 'onConfirmClick'");
        target.mConfirmButton = Utils.castView(view, R.id.dialog_confirm_button, "field 'mConfirmButton'", AwesomeTextView.class);
        confirmButtonView = view;
        // Confirm clicks are debounced the same way, so repeated taps do not call onConfirmClick
        // back to back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        VerifyCodeLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseButton = null;
        target.mTips = null;
        target.mInputVCodeEditText = null;
        target.mObtainVerifyCode = null;
        target.mConfirmButton = null;

        // Both listeners are cleared, so neither anonymous class keeps target reachable after
        // unbind.
        obtainCodeButtonView.setOnClickListener(null);
        obtainCodeButtonView = null;
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
    }
}
