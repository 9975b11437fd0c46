/*
 * Text view that keeps the last amount passed to setMoney and shows it with a yuan sign and two
 * decimals.
 */
package com.evmetro.lib.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/** A text view that shows an amount of money in yuan, "¥12.50". */
public class MoneyTextView extends AppCompatTextView {
    private double mMoney;

    public MoneyTextView(Context context) {
        super(context);
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMoney(double money) {
        mMoney = money;
        // Whole amounts still get two decimals, so 3 shows as ¥3.00, while getMoney returns the
        // unformatted value.
        setText(String.format(Locale.CHINA, "¥%.2f", money));
    }

    public double getMoney() {
        return mMoney;
    }
}
