/*
 * The SMS-code version of the shared login form. It registers itself as the presenter's
 * PhoneSmsView. Asking for a code needs a non-empty phone. When the presenter answers with
 * showNewUser, it shows a tip and starts the 60-second countdown. submit sends the code in the
 * password position, and loading and error display go to the host.
 */
package com.evmetro.znj.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;

public class PhoneSmsLoginFragment extends BaseLoginFragment implements LoginContract.PhoneSmsView {

    TextView mObtainVerifyCode;
    TextView mLoginTips;
    private LoginContract.Presenter mPresenter;
    private VerifyCodeCountDown mCountDown;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_sms_login;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created for each view and cancelled in onDestroyView, so the timer never touches a
        // destroyed view.
        mCountDown = new VerifyCodeCountDown(mObtainVerifyCode);
        // Registration goes through getLoginPresenter. submit and onObtainVCodeClick use
        // mPresenter, which only setPresenter fills.
        getLoginPresenter().setPhoneSmsView(this);
    }

    @Override
    public void onDestroyView() {
        mCountDown.cancel();
        super.onDestroyView();
    }

    @Override
    protected int getEmptyPasswordTips() {
        return R.string.login_vcode_empty;
    }

    @Override
    protected void submit(String phone, String smsCode) {
        // The SMS code fills the password argument, with null as verifyCode.
        mPresenter.submitLoginRequest(phone, smsCode, null);
    }

    void onObtainVCodeClick() {
        String phone = getPhone();
        // Only the phone is needed here; onLoginClick checks the code field at submit.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(R.string.login_phone_empty);
            return;
        }
        mPresenter.obtainVerifyCodeBySmsLogin(phone, "login");
    }

    void onToggleLoginModeClick() {
        ((UnLockCallback) getActivity()).onSwitchLoginWay(false);
    }

    @Override
    public void showNewUser(boolean isNewUser) {
        // New phone numbers get a different tip from existing ones, and the countdown starts
        // either way.
        mLoginTips.setText(isNewUser ? R.string.login_sms_new_user_tips : R.string.login_vcode_sent);
        mLoginTips.setVisibility(View.VISIBLE);
        mCountDown.begin();
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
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
