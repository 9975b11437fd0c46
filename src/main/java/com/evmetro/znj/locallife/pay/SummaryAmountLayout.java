package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;

/** The amounts of an order: goods, freight, coupon, and what is paid. */
public class SummaryAmountLayout extends LinearLayout {
    private final TextView mText;

    public SummaryAmountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A single TextView made in code; the whole summary is one formatted string.
        mText = new TextView(context);
        mText.setId(R.id.summary_amount_text);
        addView(mText);
    }

    /** What is paid: the goods and the freight less the coupon, never below zero. */
    public static double realAmount(double amount, double freight, double coupon) {
        // Rounds to cents before clamping: 10 + 0 - 20 gives 0, and 19.999 gives 20.0.
        return Math.max(0, Math.round((amount + freight - coupon) * 100) / 100d);
    }

    public void setAmounts(double amount, double freight, double coupon) {
        mText.setText(getContext().getString(R.string.ll_summary_amount, amount, freight, coupon,
                realAmount(amount, freight, coupon)));
    }
}
