/*
 * Requests and checks verification codes for a phone number through the app's API service. Each
 * call maps the base JSON reply to a Boolean.
 */
package com.evmetro.znj.common.presenter;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class VerifyCodePresenter extends RxPresenter {

    /**
     * The value 520 is sent as-is as the service's fourth argument. The retry transformer is given
     * the view.
     */
    public Observable<Boolean> obtainVCode(String url, String phone, String type, BaseView view) {
        return RetrofitManager.getInstance().getApiService()
                .obtainVerifyCode(url, phone, type, 520)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(view));
    }

    /**
     * The service takes type before phone and code. This variant subscribes on the IO scheduler
     * and adds no retry.
     */
    public Observable<Boolean> checkVCode(String url, String phone, String code, String type) {
        return RetrofitManager.getInstance().getApiService()
                .checkVerifyCode(url, type, phone, code)
                .map(RxUtil.transformerBaseJson())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Makes the same request with the view-aware retry transformer added on top.
     */
    public Observable<Boolean> checkVCode(String url, String phone, String code, String type, BaseView view) {
        return checkVCode(url, phone, code, type).compose(RxUtil.<Boolean>transformerRetryWhen(view));
    }
}
