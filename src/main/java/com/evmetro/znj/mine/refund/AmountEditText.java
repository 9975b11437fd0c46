/*
 * Refund amount input that inherits MoneyEditText's two-decimal limit and getMoney parsing
 * unchanged.
 */
package com.evmetro.znj.mine.refund;

import android.content.Context;
import android.util.AttributeSet;

import com.evmetro.znj.mine.recharge.MoneyEditText;

/** The refund amount input. */
public class AmountEditText extends MoneyEditText {
    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
