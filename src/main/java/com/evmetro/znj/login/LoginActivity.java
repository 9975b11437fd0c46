/*
 * onCreate picks the first fragment in this order: the SMS extra, then the pattern login, then the
 * fingerprint login, then the password login. Every switch replaces the single container fragment
 * right away. A multiple-accounts failure takes the phone and password from the current password
 * fragment into the SMS check. onStop and onRestart compare uids to notice a login made on another
 * screen.
 */
package com.evmetro.znj.login;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.evmetro.znj.R;

/**
 * The login screen: shows the unlock pattern or fingerprint login when the user set one, else
 * the phone + password login; with {@link #EXTRA_SMS} the phone + SMS code login.
 */
public class LoginActivity extends BaseLoginActivity {

    public static final String EXTRA_SMS = "login_by_sms";
    /**
     * The uid recorded at onStop. onRestart compares it with the current uid.
     */
    private int mUidWhenLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRA_SMS, false)) {
            onSwitchLoginWay(true);
        } else if (!TextUtils.isEmpty(preferenceManager.getPatternSha1()) && preferenceManager.getRemainUnlockCount() > 0) {
            show(new UnLockPatternLoginFragment());
        } else if (preferenceManager.getFingerprintEnabled() && hasFingerprint()) {
            show(new FingerprintLoginFragment());
        } else {
            onSwitchLoginWay(false);
        }
    }

    @SuppressWarnings("deprecation")
    private boolean hasFingerprint() {
        FingerprintManager manager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        // Needs the service, sensor hardware and at least one enrolled finger.
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    private void show(Fragment fragment) {
        // commitNowAllowingStateLoss replaces the fragment at once, even after state was saved,
        // instead of queueing the transaction.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_fragment_container, fragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onSwitchLoginWay(boolean isSwitchSmsLogin) {
        show(isSwitchSmsLogin ? new PhoneSmsLoginFragment() : new PhonePwdLoginFragment());
    }

    @Override
    public void onFailureForLoginMultipleAccounts() {
        // The cast needs the container to hold the password fragment, whose phone and password go
        // on to the SMS check.
        PhonePwdLoginFragment f = (PhonePwdLoginFragment) getSupportFragmentManager()
                .findFragmentById(R.id.login_fragment_container);
        show(IllegalPhoneLoginFragment.newInstance(f.getPhone(), f.getPassword()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saved on every stop, so onRestart compares against the latest value.
        mUidWhenLeft = LoginManager.getUid();
    }

    /** Back from the register screen, whose registration logs the new user in. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Success shows only for a logged-in user whose uid differs from the one at stop, so
        // returning with the same session does nothing.
        if (LoginManager.checkLoginState() && LoginManager.getUid() != mUidWhenLeft) {
            showLoginSuccess();
        }
    }

    /**
     * Left empty; fragments read the presenter from BaseLoginActivity's mPresenter field.
     */
    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
    }
}
