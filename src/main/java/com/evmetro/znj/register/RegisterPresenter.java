/*
 * Runs the registration screen's network work and reports results back through the
 * RegisterContract.View. Each public action builds an RxJava chain of HTTP calls, applies RxUtil's
 * schedulers and passes the resulting Disposable to addSubscribe. Sending a verification code also
 * looks up an inviter for the same phone. Registering first checks the code, then registers, then
 * fetches the user's info with the new credentials. Each step starts only after the previous one
 * emits, so the view's success callbacks run only when every request in that chain has produced a
 * value.
 */
package com.evmetro.znj.register;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter extends RxPresenter implements RegisterContract.Presenter {

    /**
     * The view this presenter reports to; the constructor also gives it this presenter, linking
     * the two both ways.
     */
    private RegisterContract.View mRegisterView;
    private final UserService mUserService;

    public RegisterPresenter(RegisterContract.View registerView) {
        mRegisterView = registerView;
        // Assigned before setPresenter below, so a view that calls back into the presenter during
        // setPresenter already finds the service in place.
        mUserService = RetrofitManager.getInstance().getUserService();
        mRegisterView.setPresenter(this);
    }

    @Override
    public void getData() {

    }

    @Override
    public void obtainVerifyCode(final String phone) {
        // The inviter lookup is chained with flatMap, so it runs only after the code request emits
        // and always for the same phone that was sent the code.
        addSubscribe(
                RetrofitManager.getInstance().getApiService()
                        .obtainVerifyCode(Constants.Url.OBTAIN_VERIFY_CODE, phone, "sendcode", 520)
                        .map(RxUtil.<Boolean>transformerBaseJson())
                        .flatMap(new Function<Boolean, ObservableSource<JsonCallback<InviteInfo>>>() {
                            @Override
                            public ObservableSource<JsonCallback<InviteInfo>> apply(Boolean aBoolean) throws Exception {
                                return mUserService.queryInviteer("gdmmInvitationPreRegister", "hasInvitationUid",
                                        phone).subscribeOn
                                        (Schedulers.io());
                            }
                        })
                        .map(RxUtil.<InviteInfo>transformerJson())
                        .onErrorResumeNext(RxUtil.<InviteInfo>transformError())
                        .compose(RxUtil.<InviteInfo>applySchedulers())
                        .compose(RxUtil.applyLoadingIndicator(mRegisterView))
                        .subscribeWith(new SimpleDisposableObserver<InviteInfo>() {
                            @Override
                            public void onNext(InviteInfo info) {
                                // The countdown starts only once both the code request and the
                                // inviter lookup have emitted; if either fails, neither the
                                // countdown nor the inviter display happens here.
                                mRegisterView.execCountDown();
                                mRegisterView.showInviter(info);
                            }
                        })
        );
    }

    @Override
    public void queryInviter(String inviterPhone) {
        // Unlike the other two actions, this lookup composes no loading indicator and is not tied
        // to a code request.
        addSubscribe(
                mUserService.queryInviteer("gdmmInvitationPreRegister", "hasInvitationUid",
                        inviterPhone).map(RxUtil.<InviteInfo>transformerJson())
                        .onErrorResumeNext(RxUtil.<InviteInfo>transformError())
                        .compose(RxUtil.<InviteInfo>applySchedulers())
                        .subscribeWith(new SimpleDisposableObserver<InviteInfo>() {
                            @Override
                            public void onNext(InviteInfo info) {
                                mRegisterView.showInviter(info);
                            }
                        })
        );
    }

    @Override
    public void register(final String phone, final String verifyCode, final int inviterType, final String inviterPhone,
                         final String password) {
        addSubscribe(
                RetrofitManager.getInstance().getApiService()
                        .checkVerifyCode(Constants.Url.CHECK_VERIFY_CODE, "register", phone, verifyCode)
                        .map(RxUtil.<Boolean>transformerBaseJson())
                        .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                                // Phone, code and password come from the method arguments, and
                                // inviterType and inviterPhone pass through unchanged.
                                return mUserService.register(Constants.Url.REGISTER, 0, phone,
                                        verifyCode, inviterType, inviterPhone, password, 2, 520)
                                        .map(RxUtil.<Boolean>transformerBaseJson())
                                        .subscribeOn(Schedulers.io());
                            }
                        })
                        .flatMap(new Function<Boolean, ObservableSource<UserInfo>>() {
                            @Override
                            public ObservableSource<UserInfo> apply(Boolean aBoolean) throws Exception {
                                // Fetches user info with the phone and password just registered,
                                // so the chain ends with a UserInfo rather than only a Boolean.
                                return LoginManager.getUserInfo(phone, password);
                            }
                        })
                        .onErrorResumeNext(RxUtil.<UserInfo>transformError())
                        .compose(RxUtil.<UserInfo>applySchedulers())
                        .compose(RxUtil.applyLoadingIndicator(mRegisterView))
                        .subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                            @Override
                            public void onNext(UserInfo userInfo) {
                                // The UserInfo is not passed on; the view is only told that all
                                // three steps succeeded.
                                mRegisterView.registerSuccess();
                            }
                        })
        );
    }

}
