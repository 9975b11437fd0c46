/*
 * Drives the login screens: each method builds an Rx request, applies RxUtil's retry transformer
 * with a view, subscribes a SimpleDisposableObserver and hands the resulting Disposable to the
 * inherited addSubscribe. Results reach the UI only through view callbacks. mView comes from the
 * constructor, while the SMS and illegal-phone views are attached later through their setters,
 * which also hand this presenter back to each view. Verify-code requests go either through the
 * inherited obtainVCode and checkVCode helpers or straight to the API service.
 */
package com.evmetro.znj.login;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.login.entity.UserStateInfo;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

public class LoginPresenter extends VerifyCodePresenter implements LoginContract.Presenter {
    private LoginContract.View mView;

    private LoginContract.PhoneSmsView mPhoneSmsView;

    private LoginContract.IllegalPhoneView mIllegalPhoneView;

    public LoginPresenter(LoginContract.View view) {
        mView = view;
    }

    /**
     * Links both ways: the view gets this presenter, so a null argument fails on the setPresenter
     * call. obtainVerifyCodeBySmsLogin uses mPhoneSmsView without a null check, so this setter
     * must run before it.
     */
    public void setPhoneSmsView(LoginContract.PhoneSmsView phoneSmsView) {
        mPhoneSmsView = phoneSmsView;
        mPhoneSmsView.setPresenter(this);
    }

    public void setIllegalPhoneView(LoginContract.IllegalPhoneView illegalPhoneView) {
        mIllegalPhoneView = illegalPhoneView;
        mIllegalPhoneView.setPresenter(this);
    }

    @Override
    public void getUserInfo() {
        // The cookie flag is set before the request observable is created, so it is already in
        // place when getUserInfoFromServer is called.
        LoginManager.setNeedAttachCookie(true);
        addSubscribe(LoginManager.getUserInfoFromServer()
                .compose(RxUtil.<UserInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo result) {
                        mView.showLoginSuccess();
                    }
                })
        );
    }

    @Override
    public void obtainVerifyCode(final String phone, final String type) {
        addSubscribe(super.obtainVCode(Constants.Url.OBTAIN_VERIFY_CODE, phone, type, mView)
                        .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean hasSendSuccess) {
                                // Only a "login" request with an attached illegal-phone view is
                                // reported. The literal-first equals makes a null type skip the
                                // callback, and the emitted flag itself is not read, so false also
                                // triggers it.
                                if ("login".equals(type)
                                        && null != mIllegalPhoneView) {
                                    mIllegalPhoneView.sendVerifyCodeSuccess();
                                }
                            }
                        })
        );
    }

    @Override
    public void obtainVerifyCodeBySmsLogin(final String phone, final String type) {
        // 520 identifies the Android client
        addSubscribe(RetrofitManager.getInstance().getApiService()
                        .obtainVerifyCode2(Constants.Url.OBTAIN_VERIFY_CODE, phone, type, 520)
                        .map(RxUtil.<UserStateInfo>transformerJson())
                        .compose(RxUtil.<UserStateInfo>transformerRetryWhen(mPhoneSmsView))
                        .subscribeWith(new SimpleDisposableObserver<UserStateInfo>() {
                            @Override
                            public void onNext(UserStateInfo data) {
                                // The whole UserStateInfo is reduced to its new-user flag for the
                                // SMS view.
                                mPhoneSmsView.showNewUser(data.isNewUser());
                            }
                        })
        );
    }

    @Override
    public void submitLoginRequest(String phone, String pwd) {
        addSubscribe(LoginManager.getUserInfo(phone, pwd)
                .compose(RxUtil.<UserInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo result) {
                        mView.showLoginSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 2017: account is limited to another device
                        if (e instanceof ApiException && 2017 == ((ApiException) e).getCode()) {
                            mView.onFailureForLoginMultipleAccounts();
                        } else {
                            super.onError(e);
                        }

                    }
                })
        );
    }

    @Override
    public void submitLoginRequest(String phone, String pwd, String verifyCode) {
        // Unlike the two-argument overload, no error code gets special routing here, so every
        // failure goes to the default observer handling.
        addSubscribe(LoginManager.getUserInfo(phone, pwd, verifyCode)
                .compose(RxUtil.<UserInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo result) {
                        mView.showLoginSuccess();
                    }
                })
        );
    }

    @Override
    public void submitLoginRequest2(String phone, String pwd, String verifyCode) {
        // The code check runs first, and the password login starts only once it emits; if the
        // check errors, getUserInfo is never subscribed. The emitted Boolean is ignored, and
        // because compose follows flatMap, the retry transformer wraps both steps.
        addSubscribe(super.checkVCode(Constants.Url.CHECK_VERIFY_CODE, phone, verifyCode, "login")
                .flatMap(aBoolean -> LoginManager.getUserInfo(phone, pwd))
                .compose(RxUtil.<UserInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo result) {
                        mView.showLoginSuccess();
                    }
                })
        );
    }
}
