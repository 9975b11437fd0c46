/*
 * Inflates a phone-and-SMS-code panel into itself and binds its views with ButterKnife. The pay
 * screen fills in the phone with setPhone and reads the trimmed code with getVerifyCode. The
 * obtain button asks PhoneVCodeLayout to send a code under the "gdmmScanPay" key.
 */
package com.evmetro.znj.mine.scancode.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.refund.PhoneVCodeLayout;

import butterknife.ButterKnife;

/** Paying from the balance: the bound phone and the SMS code sent to it. */
public class ScanPhoneVCodeLayout extends LinearLayout {
    TextView mPhone;
    EditText mVerifyCode;
    AwesomeTextView mObtainVerifyCode;
    LinearLayout payMobileLayout;

    public ScanPhoneVCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_scan_phone_vcode, this);
        // Binding must follow inflate, because the views it looks up exist only once the layout is
        // added to this view.
        ButterKnife.bind(this);
    }

    public void setPhone(String phone) {
        mPhone.setText(phone);
    }

    public String getVerifyCode() {
        return mVerifyCode.getText().toString().trim();
    }

    void onClickObtainVCode() {
        PhoneVCodeLayout.obtainCode(mObtainVerifyCode, "gdmmScanPay");
    }
}
