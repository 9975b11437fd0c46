/*
 * The password version of the shared login form. An empty password toasts the password message,
 * and submit uses the two-argument presenter call. A button switches between hidden and plain
 * password text.
 */
package com.evmetro.znj.login;

import android.text.InputType;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.NavigationUtil;

public class PhonePwdLoginFragment extends BaseLoginFragment {

    ImageView mShowOrHidePwdButton;
    TextView mForgetPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_pwd_login;
    }

    @Override
    protected int getEmptyPasswordTips() {
        return R.string.login_pwd_empty;
    }

    @Override
    protected void submit(String phone, String password) {
        getLoginPresenter().submitLoginRequest(phone, password);
    }

    /**
     * Trimmed like the submitted value. LoginActivity reads it to carry the password into the SMS
     * check.
     */
    String getPassword() {
        return mPasswordOrSmsEditText.getText().toString().trim();
    }

    void onShowOrHidePwdClick() {
        boolean show = !mShowOrHidePwdButton.isSelected();
        mShowOrHidePwdButton.setSelected(show);
        // The variation flag only takes effect combined with TYPE_CLASS_TEXT.
        mPasswordOrSmsEditText.setInputType(InputType.TYPE_CLASS_TEXT
                | (show ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Puts the cursor back at the end of the text after the input type change.
        mPasswordOrSmsEditText.setSelection(mPasswordOrSmsEditText.length());
    }

    void onForgetPassword() {
        NavigationUtil.toRetrievePassword(getActivity());
    }

    void onToggleLoginModeClick() {
        ((UnLockCallback) getActivity()).onSwitchLoginWay(true);
    }
}
