/*
 * A bottom bar whose amount PayActivity sets after each change and whose submit tap runs the
 * Runnable from setOnSubmit.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;

import butterknife.ButterKnife;

/** The bottom bar of the pay screen: the amount to pay and the submit button. */
public class SubmitLayout extends LinearLayout {
    MoneyTextView mRealAmount;
    Button mSubmit;
    private Runnable mOnSubmit;

    public SubmitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_pay_submit, this);
        ButterKnife.bind(this);
    }

    public void setOnSubmit(Runnable onSubmit) {
        mOnSubmit = onSubmit;
    }

    public void setRealAmount(double amount) {
        // Receives the amount already rounded by SummaryAmountLayout.realAmount.
        mRealAmount.setMoney(amount);
    }

    void onSubmit() {
        // Ignores the tap until a handler is set.
        if (mOnSubmit != null) mOnSubmit.run();
    }
}
