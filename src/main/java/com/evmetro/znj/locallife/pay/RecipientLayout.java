/*
 * A vertical block that inflates its own layout and shows name and phone on one line and the
 * address below, all set through setRecipient.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;

/** Who receives the goods: name, phone and address. */
public class RecipientLayout extends LinearLayout {
    private final TextView mName;
    private final TextView mAddress;

    public RecipientLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_recipient, this);
        mName = findViewById(R.id.recipient_name_phone);
        mAddress = findViewById(R.id.recipient_address_tv);
    }

    public void setRecipient(String name, String phone, String address) {
        // Name and phone are combined by the ll_recipient format string, in that order.
        mName.setText(getContext().getString(R.string.ll_recipient, name, phone));
        mAddress.setText(address);
    }
}
