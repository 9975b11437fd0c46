/*
 * An overlay that PayActivity opens with show, passing the amount and itself as Callback. The
 * obtain button asks the callback for a code, the confirm button hands back the trimmed code. The
 * caller starts the countdown once the code is sent and hides the panel after the order succeeds;
 * the close button only hides it.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;

import butterknife.ButterKnife;

/** The SMS code panel that confirms a payment from the balance. */
public class VerifyCodeLayout extends FrameLayout {

    public interface Callback {
        void onObtainCode();

        void onConfirm(String code);
    }

    ImageView mCloseButton;
    BabushkaText mTips;
    EditText mInputVCodeEditText;
    AwesomeTextView mObtainVerifyCode;
    AwesomeTextView mConfirmButton;
    private Callback mCallback;
    /**
     * Kept so the running countdown can be cancelled when the view leaves the window.
     */
    private CountDownTimer mTimer;

    public VerifyCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_pay_verify_code, this);
        ButterKnife.bind(this);
        mCloseButton.setOnClickListener(v -> setVisibility(GONE));
    }

    public void show(double amount, Callback callback) {
        mCallback = callback;
        // Clears the last code and rebuilds the tip so a reopened panel shows the new amount.
        mInputVCodeEditText.setText("");
        mTips.reset();
        mTips.addPiece(getContext().getString(R.string.ll_vcode_tips), Color.DKGRAY);
        mTips.addPiece(String.format("¥%.2f", amount), Color.RED);
        mTips.display();
        setVisibility(VISIBLE);
    }

    /** Starts the 60 s wait before another code can be asked for. */
    public void startCountDown() {
        mObtainVerifyCode.setEnabled(false);
        // Ticks once a second for 60 s; e.g. 42,500 ms left shows 42.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long left) {
                mObtainVerifyCode.setText(getContext().getString(R.string.ll_vcode_wait, left / 1000));
            }

            @Override
            public void onFinish() {
                mObtainVerifyCode.setEnabled(true);
                mObtainVerifyCode.setText(R.string.ll_vcode_obtain);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so its callbacks don't touch a detached view.
        if (mTimer != null) mTimer.cancel();
        super.onDetachedFromWindow();
    }

    void onClickObtainVCode() {
        // mCallback is set by show, so these buttons rely on show having run first.
        mCallback.onObtainCode();
    }

    void onConfirmClick() {
        String code = mInputVCodeEditText.getText().toString().trim();
        // Blank or spaces-only input is refused with a toast and never reaches the callback.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast(R.string.ll_vcode_empty);
            return;
        }
        mCallback.onConfirm(code);
    }
}
