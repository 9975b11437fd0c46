/*
 * The phone form shared by the password and SMS login fragments. onViewCreated fills in the saved
 * phone and adds a register menu entry. onLoginClick trims both fields and checks them, then hands
 * them to the subclass's submit. Subclasses reach the presenter through the hosting
 * BaseLoginActivity.
 */
package com.evmetro.znj.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.widget.ClearEditText;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

/**
 * Phone + password/SMS code form shared by the two login ways.
 */
public abstract class BaseLoginFragment extends BaseFragment {

    ToolbarActionbar mToolbar;
    ClearEditText mPhoneEditText;
    ClearEditText mPasswordOrSmsEditText;
    Button mLoginButton;
    TextView mLoginMode;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pre-fills the phone stored in preferences, so a returning user only types the second
        // field.
        mPhoneEditText.setText(SharedPreferenceManager.instance().getPhone());
        mToolbar.setTitle(getString(R.string.login_title));
        // This is the only menu item added, so the click listener below treats any item click as
        // register.
        mToolbar.getMenu().add(R.string.login_register).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        mToolbar.setOnMenuItemClickListener(item -> {
            NavigationUtil.toRegister(getActivity());
            return true;
        });
    }

    protected LoginPresenter getLoginPresenter() {
        // Casts the host, so this fragment works only inside a BaseLoginActivity.
        return ((BaseLoginActivity) getActivity()).mPresenter;
    }

    protected String getPhone() {
        // Trimmed, so a phone of only spaces counts as empty in onLoginClick.
        return mPhoneEditText.getText().toString().trim();
    }

    /**
     * The string resource to toast when the second field is empty, which lets each subclass name a
     * password or a code.
     */
    protected abstract int getEmptyPasswordTips();

    /**
     * Called only with trimmed, non-empty values.
     */
    protected abstract void submit(String phone, String passwordOrSmsCode);

    void onLoginClick() {
        String phone = getPhone();
        String pwd = mPasswordOrSmsEditText.getText().toString().trim();
        // The phone is checked first, so with both fields empty only the phone toast shows. submit
        // runs only when both are filled.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(R.string.login_phone_empty);
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShortToast(getEmptyPasswordTips());
        } else {
            onHideKeyBoardClick();
            submit(phone, pwd);
        }
    }

    void onHideKeyBoardClick() {
        Util.hideSoftInputWindow(getActivity());
    }
}
