/*
 * Shows the saved avatar and nickname and listens for a drawn pattern. The SHA-1 of the pattern is
 * compared with the stored hash, and a match tells the host to finish the login. Tries left are
 * kept in preferences, so each wrong pattern lowers a count that persists. At zero the stored hash
 * is removed and the host switches to the password login.
 */
package com.evmetro.znj.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.widget.UnLockView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Login by the unlock pattern the user set: a matching pattern re-reads the user info; each wrong
 * one uses up one of the remaining tries, after which the password login is shown.
 */
public class UnLockPatternLoginFragment extends BaseFragment {

    ToolbarActionbar mToolbar;
    SimpleDraweeView mAvatar;
    TextView mNickname;
    PlaceHolderTextView mLoginErrorTips;
    UnLockView mPatternView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unlock_pattern_login;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar.setTitle(getString(R.string.login_title));
        final SharedPreferenceManager preferences = SharedPreferenceManager.instance();
        mAvatar.setImageURI(preferences.getHeadImgUrl());
        mNickname.setText(preferences.getNickname());
        mPatternView.setOnPatternListener(pattern -> {
            // The pattern is cleared before the check, so the view is ready for another try
            // whatever the result.
            mPatternView.clearPattern();
            if (UnLockView.toSha1(pattern).equals(preferences.getPatternSha1())) {
                mLoginErrorTips.setText("");
                ((UnLockCallback) getActivity()).onSuccessUnlock();
                return;
            }
            // For example, a count of 3 and a wrong pattern store 2 and show 2 in the tip. At 1, a
            // wrong pattern stores 0 and leaves this screen.
            int remain = preferences.getRemainUnlockCount() - 1;
            preferences.setRemainUnlockCount(remain);
            if (remain > 0) {
                mLoginErrorTips.setText(getString(R.string.login_pattern_error, remain));
            } else {
                // With the hash gone, LoginActivity no longer offers the pattern login on its next
                // start.
                preferences.removePatternSha1();
                ((UnLockCallback) getActivity()).onSwitchLoginWay(false);
            }
        });
    }

    void onSwitchLoginWayClick() {
        ((UnLockCallback) getActivity()).onSwitchLoginWay(false);
    }
}
