package com.evmetro.znj.login;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.evmetro.znj.R;

/**
 * Disables the "obtain code" control for 60 s after a code was sent, showing the seconds left.
 */
public class VerifyCodeCountDown extends CountDownTimer {

    private final TextView mView;

    public VerifyCodeCountDown(TextView view) {
        // 60 s in total, ticking once per second.
        super(60000, 1000);
        mView = view;
    }

    /**
     * Re-enabled only by onFinish; cancel() does not call it.
     */
    public void begin() {
        mView.setEnabled(false);
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up: 59001 ms left shows 60, 58999 ms shows 59, so 0 never shows while running.
        mView.setText(mView.getContext().getString(R.string.login_vcode_count_down, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        mView.setEnabled(true);
        mView.setText(R.string.login_vcode_obtain_again);
    }
}
