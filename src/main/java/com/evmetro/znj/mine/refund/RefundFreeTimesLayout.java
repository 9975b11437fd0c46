/*
 * Text view that formats a count into the refund_free_times string.
 */
package com.evmetro.znj.mine.refund;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evmetro.znj.R;

/** How many free refunds are left this month. */
public class RefundFreeTimesLayout extends AppCompatTextView {
    public RefundFreeTimesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called with the account's freeRefundTimes once the refund form loads it.
     */
    public void setFreeTimes(int times) {
        setText(getContext().getString(R.string.refund_free_times, times));
    }
}
