/*
 * Builds its three radio buttons in code, in the order balance, WeChat, Alipay, and checks balance
 * by default. The checked id is mapped to one of the PAY_ constants for the server.
 */
package com.evmetro.znj.mine.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evmetro.znj.R;

/** The ways to pay: the account balance (shown only where it can be used), WeChat, Alipay. */
public class PayCategoryLayout extends RadioGroup {
    public static final int PAY_BALANCE = 1;
    public static final int PAY_WECHAT = 2;
    public static final int PAY_ALIPAY = 3;

    private final RadioButton mBalance;

    public PayCategoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept so setBalance and setShowBalance can reach it; the label starts with a zero
        // balance.
        mBalance = option(R.id.pay_category_balance, context.getString(R.string.ll_pay_balance, 0d));
        option(R.id.pay_category_wechat, context.getString(R.string.ll_pay_wechat));
        option(R.id.pay_category_alipay, context.getString(R.string.ll_pay_alipay));
        check(R.id.pay_category_balance);
    }

    private RadioButton option(int id, String text) {
        RadioButton rb = new RadioButton(getContext());
        rb.setId(id);
        rb.setText(text);
        addView(rb);
        return rb;
    }

    public void setBalance(double balance) {
        mBalance.setText(getContext().getString(R.string.ll_pay_balance, balance));
    }

    public void setShowBalance(boolean show) {
        mBalance.setVisibility(show ? VISIBLE : GONE);
        // Hiding the checked option would leave an invisible choice, so the check moves to WeChat;
        // showing it again does not re-check it.
        if (!show && getCheckedRadioButtonId() == R.id.pay_category_balance) check(R.id.pay_category_wechat);
    }

    public int getPayType() {
        int id = getCheckedRadioButtonId();
        // Any id that is not WeChat or Alipay, including -1 when nothing is checked, yields
        // PAY_BALANCE.
        return id == R.id.pay_category_wechat ? PAY_WECHAT : id == R.id.pay_category_alipay ? PAY_ALIPAY : PAY_BALANCE;
    }
}
