package com.evmetro.znj.mine.refund;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evmetro.znj.R;

/** The bank card a refund goes to: bank and the card's last four digits. */
public class BankCardLayout extends AppCompatTextView {
    public BankCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBankCard(String bankName, String cardNo) {
        // A null or empty card number shows the no-card text, and bankName is not used.
        if (cardNo == null || cardNo.isEmpty()) {
            setText(R.string.refund_no_bank_card);
        } else {
            setText(getContext().getString(R.string.refund_bank_card, bankName,
                    cardNo.substring(Math.max(0, cardNo.length() - 4))));
        }
    }
}
