/*
 * Runs the two network steps of password retrieval: requesting a code for a phone through the API
 * service, and checking that code through the inherited checkVCode. Each step is subscribed and
 * handed to addSubscribe, and outcomes reach the view only through its callbacks.
 */
package com.evmetro.znj.login.retrieve;

import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

public class RetrievePwdPresenter extends VerifyCodePresenter implements RetrievePwdContract.Presenter {

    RetrievePwdContract.View mView;

    private final ApiService mApiService;

    public RetrievePwdPresenter(RetrievePwdContract.View view) {
        this.mView = view;
        // The API service is fetched once from the RetrofitManager singleton and reused for each
        // request.
        mApiService = RetrofitManager.getInstance().getApiService();
    }

    @Override
    public void obtainVerifyCode(String phone) {
        // 520 identifies the Android client
        addSubscribe(mApiService.obtainVerifyCodeByRetrievePwd(Constants.Url.RETRIEVE_PWD, phone, 520)
                .map(RxUtil.<RetrieveInfo>transformerJson())
                .compose(RxUtil.<RetrieveInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<RetrieveInfo>() {
                    @Override
                    public void onNext(RetrieveInfo result) {
                        super.onNext(result);
                        mView.obtainVerifyCodeSuccessCallback();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Default error handling runs first, and then the view is told that the
                        // code request failed.
                        super.onError(e);
                        mView.obtainVerifyCodeErrorCallback();
                    }
                })
        );
    }

    @Override
    public void checkVerifyCode(String phone, String verifyCode) {
        // The "findPwd" type separates this check from the "login" checks in LoginPresenter.
        // Unlike there, the view is passed in as well.
        addSubscribe(super.checkVCode(Constants.Url.CHECK_VERIFY_CODE, phone, verifyCode, "findPwd", mView)
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean bool) {
                        mView.checkVerifyCodeCallback();
                    }
                })
        );
    }
}
