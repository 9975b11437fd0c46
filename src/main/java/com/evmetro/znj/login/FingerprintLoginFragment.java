/*
 * Shows the saved avatar and phone and starts listening for a fingerprint at once. Each start
 * cancels the previous request through its CancellationSignal, and onDestroyView cancels the last
 * one. On a match the host's UnLockCallback finishes the login. A finger that is not recognised,
 * or an error other than a cancel, only changes the tip text.
 */
package com.evmetro.znj.login;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Login by fingerprint (Android's fingerprint API): a recognised finger re-reads the user info.
 */
public class FingerprintLoginFragment extends BaseFragment {

    ToolbarActionbar mToolbar;
    SimpleDraweeView mAvatar;
    TextView mPhone;
    PlaceHolderTextView mLoginErrorTips;
    TextImageView mFingerprintTextView;
    /**
     * Signal for the authentication in progress. It is replaced on each start and cancelled when
     * the view is destroyed.
     */
    private CancellationSignal mCancellationSignal;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fingerprint_login;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar.setTitle(getString(R.string.login_title));
        SharedPreferenceManager preferences = SharedPreferenceManager.instance();
        mAvatar.setImageURI(preferences.getHeadImgUrl());
        mPhone.setText(preferences.getPhone());
        onClickFingerprintAuth();
    }

    @Override
    public void onDestroyView() {
        // Ends the pending authentication, so no callback reaches views that are gone.
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
        }
        super.onDestroyView();
    }

    @SuppressWarnings("deprecation")
    void onClickFingerprintAuth() {
        // Cancels any earlier request, so only one listens at a time.
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
        }
        mCancellationSignal = new CancellationSignal();
        FingerprintManager manager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
        // No CryptoObject is passed, so a success only shows that an enrolled finger matched and
        // unlocks no key.
        manager.authenticate(null, mCancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                mLoginErrorTips.setText("");
                ((UnLockCallback) getActivity()).onSuccessUnlock();
            }

            @Override
            public void onAuthenticationFailed() {
                // An unrecognised finger does not end authentication, so the user can simply try
                // again.
                mLoginErrorTips.setText(R.string.login_fingerprint_failed);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // The cancel calls in this class also raise this error code. Skipping it means a
                // restart or leaving the screen shows no message.
                if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    mLoginErrorTips.setText(errString);
                }
            }
        }, null);
    }

    /**
     * false is the value LoginActivity maps to the phone + password login.
     */
    void onSwitchLoginWayClick() {
        ((UnLockCallback) getActivity()).onSwitchLoginWay(false);
    }
}
