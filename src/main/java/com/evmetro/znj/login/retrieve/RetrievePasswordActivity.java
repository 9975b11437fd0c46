/*
 * The first step of password retrieval. The user enters a phone, requests an SMS code and types it
 * in. The presenter checks the phone and code, and on success the activity opens the server's
 * reset page with both in the query, then finishes. The send button is disabled during the
 * request. A successful send starts the 60-second countdown, and a failed one re-enables the
 * button. onDestroy stops the timer and the presenter.
 */
package com.evmetro.znj.login.retrieve;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.VerifyCodeCountDown;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.ToastUtil;

/**
 * Retrieve password, step 1: the phone's SMS code is checked, then the server's page sets the new
 * password.
 */
public class RetrievePasswordActivity extends BaseActivity<RetrievePwdContract.Presenter>
        implements RetrievePwdContract.View {

    ToolbarActionbar mToolbar;
    EditText mPhoneEditText;
    EditText mVerifyCodeEditText;
    AwesomeTextView mObtainVerifyCode;
    Button mNextButton;
    /**
     * Created in initView; setPresenter is empty, so this field is the only reference to the
     * presenter.
     */
    private RetrievePwdPresenter mPresenter;
    private VerifyCodeCountDown mCountDown;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_retrieve_password);
    }

    @Override
    protected void initView() {
        mToolbar.setTitle(getString(R.string.retrieve_title));
        mPresenter = new RetrievePwdPresenter(this);
        mCountDown = new VerifyCodeCountDown(mObtainVerifyCode);
    }

    @Override
    protected void onDestroy() {
        mCountDown.cancel();
        // Cancels the timer and unsubscribes the presenter before the activity is torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    private String getPhone() {
        return mPhoneEditText.getText().toString().trim();
    }

    void obtainVerifyCode() {
        if (TextUtils.isEmpty(getPhone())) {
            ToastUtil.showShortToast(R.string.login_phone_empty);
            return;
        }
        // Disabled before the request so it cannot be sent twice. The error callback or the end of
        // the countdown enables it again.
        mObtainVerifyCode.setEnabled(false);
        mPresenter.obtainVerifyCode(getPhone());
    }

    void onNextStep() {
        String code = mVerifyCodeEditText.getText().toString().trim();
        // The phone is checked first, so with both fields empty only the phone toast shows.
        if (TextUtils.isEmpty(getPhone())) {
            ToastUtil.showShortToast(R.string.login_phone_empty);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast(R.string.login_vcode_empty);
        } else {
            mPresenter.checkVerifyCode(getPhone(), code);
        }
    }

    @Override
    public void obtainVerifyCodeSuccessCallback() {
        ToastUtil.showShortToast(R.string.login_vcode_sent);
        mCountDown.begin();
    }

    @Override
    public void obtainVerifyCodeErrorCallback() {
        mObtainVerifyCode.setEnabled(true);
    }

    @Override
    public void checkVerifyCodeCallback() {
        // Reads the phone and code from the fields again. For example, phone 123 and code 4567
        // give BASE_URL + "gdmmUser/resetPwdPage?phone=123&vcode=4567".
        NavigationUtil.toHtml(this, RetrofitManager.BASE_URL + "gdmmUser/resetPwdPage?phone=" + getPhone()
                + "&vcode=" + mVerifyCodeEditText.getText().toString().trim());
        // Finishing means Back from the reset page does not return to this step.
        finish();
    }

    /**
     * Left empty; the presenter is created in initView.
     */
    @Override
    public void setPresenter(RetrievePwdContract.Presenter presenter) {
    }
}
