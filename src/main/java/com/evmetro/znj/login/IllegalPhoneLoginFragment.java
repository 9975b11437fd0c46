/*
 * The SMS check after a refused password login. It receives that attempt's phone and password as
 * arguments and registers itself with the host's presenter. It then sends phone, password and SMS
 * code together through submitLoginRequest2. The countdown starts only when the presenter reports
 * the code was sent. Loading and error display go to the host activity.
 */
package com.evmetro.znj.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.ToastUtil;

/**
 * Extra SMS check when the phone's password login was refused for several accounts (code 2017).
 */
public class IllegalPhoneLoginFragment extends BaseFragment implements LoginContract.IllegalPhoneView {

    ToolbarActionbar mToolbar;
    TextView mPhoneTextView;
    EditText mVerifyCodeEditText;
    AwesomeTextView mObtainVerifyCode;
    AwesomeTextView mCompleteButton;
    private LoginContract.Presenter mPresenter;
    private VerifyCodeCountDown mCountDown;
    private String mPhone;
    private String mPassword;

    /**
     * Phone and password are stored as arguments, so they survive fragment re-creation.
     * onViewCreated reads them back under the same keys.
     */
    public static IllegalPhoneLoginFragment newInstance(String phone, String password) {
        Bundle args = new Bundle();
        args.putString("phone", phone);
        args.putString("password", password);
        IllegalPhoneLoginFragment fragment = new IllegalPhoneLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_illegal_phone_login;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar.setTitle(getString(R.string.login_title));
        mPhone = getArguments().getString("phone");
        mPassword = getArguments().getString("password");
        mPhoneTextView.setText(getString(R.string.login_illegal_phone_tips, mPhone));
        // Created for each view and cancelled in onDestroyView, so the timer stops writing to a
        // destroyed view's button.
        mCountDown = new VerifyCodeCountDown(mObtainVerifyCode);
        ((BaseLoginActivity) getActivity()).mPresenter.setIllegalPhoneView(this);
    }

    @Override
    public void onDestroyView() {
        mCountDown.cancel();
        super.onDestroyView();
    }

    void onObtainVCodeClick() {
        // Asks for a code of type "login".
        mPresenter.obtainVerifyCode(mPhone, "login");
    }

    void onCompleteClick() {
        String code = mVerifyCodeEditText.getText().toString().trim();
        // A blank code only toasts and sends nothing.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast(R.string.login_vcode_empty);
            return;
        }
        // Resends the password from the refused attempt together with the code.
        mPresenter.submitLoginRequest2(mPhone, mPassword, code);
    }

    @Override
    public void sendVerifyCodeSuccess() {
        // The button is disabled only once the send succeeded, so a failed request leaves it
        // clickable.
        mCountDown.begin();
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        // mPresenter is set only here, so this must run before either click handler.
        mPresenter = presenter;
    }

    /**
     * This method and the next two forward to the host, which must implement BaseView.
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
