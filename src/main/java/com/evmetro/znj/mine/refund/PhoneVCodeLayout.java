/*
 * Inflates a phone label, a code input and a request button, binding them with ButterKnife. The
 * static obtainCode does the request and the 60-second cooldown for any TextView.
 * onClickObtainVCode applies it to this layout's button, using the service name last passed to
 * setPhone.
 */
package com.evmetro.znj.mine.refund;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.wallet.Wallet;
import com.evmetro.znj.util.RxUtil;

import butterknife.ButterKnife;

/** The bound phone and the SMS code sent to it; the code can be asked for again after 60 s. */
public class PhoneVCodeLayout extends LinearLayout {
    TextView mPhone;
    EditText mVerifyCode;
    AwesomeTextView mObtainVerifyCode;
    /**
     * Service name sent with the code request; setPhone replaces it.
     */
    private String mService = "gdmmRefund";

    public PhoneVCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_phone_vcode, this);
        ButterKnife.bind(this);
    }

    public void setPhone(String phone, String service) {
        mPhone.setText(phone);
        mService = service;
    }

    public String getVerifyCode() {
        // Trimmed, so a code of only spaces reads as empty.
        return mVerifyCode.getText().toString().trim();
    }

    void onClickObtainVCode() {
        obtainCode(mObtainVerifyCode, mService);
    }

    /** Asks the server to send a code for the given service and counts the button down. */
    public static void obtainCode(final TextView button, String service) {
        // Disabled before the request so repeated taps cannot send more codes while it is in
        // flight.
        button.setEnabled(false);
        Wallet.service().send(Wallet.params(service, "sendCode"))
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>applySchedulers())
                .subscribe(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean ok) {
                        // Ticks each second for 60 s; the label shows whole seconds left, e.g.
                        // 42310 ms gives 42.
                        new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long left) {
                                button.setText(button.getContext().getString(R.string.vcode_count_down, left / 1000));
                            }

                            @Override
                            public void onFinish() {
                                // After a successful send, only the end of the countdown
                                // re-enables the button.
                                button.setEnabled(true);
                                button.setText(R.string.vcode_obtain);
                            }
                        }.start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed send re-enables at once so the user can retry without waiting.
                        button.setEnabled(true);
                    }
                });
    }
}
