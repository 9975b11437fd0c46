/*
 * Registration screen, acting as the View of the register contract. onViewCreated builds the
 * presenter, the code countdown and the referrer focus listener. Leaving the referrer box triggers
 * an inviter lookup whose answer comes back through showInviter. The register button validates the
 * input locally before calling the presenter. Loading and error display are delegated to the host
 * activity.
 */
package com.evmetro.znj.register;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.login.VerifyCodeCountDown;
import com.evmetro.znj.login.widget.ClearEditText;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class RegisterFragment extends BaseFragment implements RegisterContract.View {

    EditText mRegisterPhone;
    EditText mVerifyCode;
    ClearEditText mPassword;
    ImageView mShowOrHidePwd;
    AwesomeTextView mObatinVerifyCode;
    ClearEditText mReferrerPhone;
    ImageView mCheckbox;
    Button mRegisterButton;
    ScrollView mScrollView;
    /**
     * Assigned only in setPresenter, which the RegisterPresenter built in onViewCreated is relied
     * on to call. Every presenter call here uses this field.
     */
    private RegisterContract.Presenter mPresenter;
    private VerifyCodeCountDown mCountDown;
    /**
     * Stays 0 until showInviter accepts a lookup result, and is sent with the registration.
     */
    private int mInviterType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The instance is not kept here; it reaches this fragment through setPresenter.
        new RegisterPresenter(this);
        mCountDown = new VerifyCodeCountDown(mObatinVerifyCode);
        // Runs only when the box loses focus and holds non-blank text, so tabbing through an empty
        // box sends no lookup.
        mReferrerPhone.setOnFocusChangeListener((v, hasFocus) -> {
            String phone = mReferrerPhone.getText().toString().trim();
            if (!hasFocus && !TextUtils.isEmpty(phone)) {
                mPresenter.queryInviter(phone);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown and the presenter's subscriptions before the views go away, so no
        // later callback touches a destroyed view.
        mCountDown.cancel();
        mPresenter.unSubscribe();
        super.onDestroyView();
    }

    private String getPhone() {
        return mRegisterPhone.getText().toString().trim();
    }

    /**
     * The icon's selected state is the "show password" flag. Changing the input type moves the
     * cursor, so the selection is put back at the end.
     */
    void onShowOrHidePwd() {
        boolean show = !mShowOrHidePwd.isSelected();
        mShowOrHidePwd.setSelected(show);
        mPassword.setInputType(InputType.TYPE_CLASS_TEXT
                | (show ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        mPassword.setSelection(mPassword.length());
    }

    void onObtainVerifyCode() {
        if (TextUtils.isEmpty(getPhone())) {
            ToastUtil.showShortToast(R.string.login_phone_empty);
            return;
        }
        mPresenter.obtainVerifyCode(getPhone());
    }

    void onCheckBoxClick() {
        mCheckbox.setSelected(!mCheckbox.isSelected());
    }

    /**
     * The checks run in order and only the first failing one shows a toast. The length test uses
     * the trimmed text, so "  12345 " counts as 5 characters and is refused.
     */
    void onRegisterClick() {
        String code = mVerifyCode.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        if (TextUtils.isEmpty(getPhone())) {
            ToastUtil.showShortToast(R.string.login_phone_empty);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast(R.string.login_vcode_empty);
        } else if (password.length() < 6) {
            ToastUtil.showShortToast(R.string.register_pwd_too_short);
        } else if (!mCheckbox.isSelected()) {
            ToastUtil.showShortToast(R.string.register_agreement_unchecked);
        } else {
            // The referrer phone is read again from the box, while mInviterType is whatever the
            // last accepted lookup set.
            mPresenter.register(getPhone(), code, mInviterType, mReferrerPhone.getText().toString().trim(), password);
        }
    }

    void onClickRegisterProtocol() {
        NavigationUtil.toHtml(getActivity(), Constants.Agreement.USER_AGREEMENT);
    }

    void onRootLayoutClick() {
        Util.hideSoftInputWindow(getActivity());
    }

    @Override
    public void execCountDown() {
        mCountDown.begin();
    }

    @Override
    public void showInviter(InviteInfo info) {
        // A null result, or one without a phone, leaves the referrer box and mInviterType
        // unchanged.
        if (info == null || TextUtils.isEmpty(info.getInviterPhone())) {
            return;
        }
        mInviterType = info.getInviterType();
        mReferrerPhone.setText(info.getInviterPhone());
        ToastUtil.showShortToast(getString(R.string.register_inviter, info.getInviterName()));
    }

    @Override
    public void registerSuccess() {
        ToastUtil.showShortToast(R.string.register_success);
        // Closes the host activity, which ends the whole register screen.
        getActivity().finish();
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * The host activity must implement BaseView; otherwise this cast throws ClassCastException.
     * The same holds for the two loading methods below.
     */
    @Override
    public void showErrorCallback(Throwable e) {
        ((BaseView) getActivity()).showErrorCallback(e);
    }

    @Override
    public void showLoading() {
        ((BaseView) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        ((BaseView) getActivity()).hideLoading();
    }
}
