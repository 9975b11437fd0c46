/*
 * Binds the payment submit layout's amount text and submit button to its fields, and sends button
 * clicks to onSubmit. The button view is kept separately so unbind can detach its listener after
 * nulling both fields. A second unbind throws.
 */
package com.evmetro.znj.locallife.pay;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;

public class SubmitLayout_ViewBinding implements Unbinder {
    private SubmitLayout target;

    private View submitButtonView;

    public SubmitLayout_ViewBinding(SubmitLayout target) {
        this(target, target);
    }

    public SubmitLayout_ViewBinding(final SubmitLayout target, View source) {
        this.target = target;

        View view;
        target.mRealAmount = Utils.findRequiredViewAsType(source, R.id.pay_real_amount, "field 'mRealAmount'", MoneyTextView.class);
        // The button is found once and then cast, so an id that is missing or of the wrong type is
        // reported against mSubmit and onSubmit.
        view = Utils.findRequiredView(source, R.id.pay_submit, "field 'mSubmit' and method 'onSubmit'");
        target.mSubmit = Utils.castView(view, R.id.pay_submit, "field 'mSubmit'", Button.class);
        submitButtonView = view;
        // The listener is debounced, so a quick double tap does not call onSubmit twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        SubmitLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRealAmount = null;
        target.mSubmit = null;

        // Clears the listener, which holds target, before dropping the stored view.
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
    }
}
