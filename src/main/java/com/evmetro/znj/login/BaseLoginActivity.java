/*
 * Shared base for the login screens. onCreate builds a LoginPresenter bound to this view and
 * fetches the preference manager, and the view callbacks hand results back through LoginManager.
 * showLoginSuccess notifies the app, closes the screen and fires the pending ICallBack once.
 * Backing out also closes the screen and reports cancellation to that same callback.
 */
package com.evmetro.znj.login;

import android.os.Bundle;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.interfaces.ICallBack;
import com.evmetro.znj.util.Util;

public abstract class BaseLoginActivity extends BaseActivity<LoginContract.Presenter>
        implements View.OnClickListener, LoginContract.View, UnLockCallback {

    protected SharedPreferenceManager preferenceManager;
    protected LoginPresenter          mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created after super.onCreate, so mPresenter is still null during
        // anything super.onCreate runs.
        mPresenter = new LoginPresenter(this);
        preferenceManager = SharedPreferenceManager.instance();
    }

    @Override
    public void showLoginSuccess() {
        LoginManager.onLoginSuccessCallback();
        finish();
        // The callback runs after finish() and is then cleared, so it fires at most once for each
        // LoginManager.setCallBack.
        ICallBack callBack = LoginManager.getCallBack();
        if (callBack != null) {
            callBack.onPostExecute();
            LoginManager.setCallBack(null);
        }
    }

    @Override
    public void onSuccessUnlock() {
        // Once the unlock check has passed, the presenter loads the user's info.
        mPresenter.getUserInfo();
    }

    @Override
    public void onSwitchLoginWay(boolean isSwitchSmsLogin) {

    }

    @Override
    public void onFailureForLoginMultipleAccounts() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hiding the keyboard is wrapped so that any exception is only printed and onStop still
        // completes.
        try {
            Util.hideSoftInputWindow(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before super.onDestroy so that presenter work stops before the activity is
        // torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Unlike showLoginSuccess, this path leaves the callback set after calling onCancelled.
        ICallBack callBack = LoginManager.getCallBack();
        if (callBack != null) {
            callBack.onCancelled();
        }
    }
}
