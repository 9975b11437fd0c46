/*
 * Declares the login presenter and the three views it reports to: the activity, the SMS login form
 * and the SMS check that follows a refused password login.
 */
package com.evmetro.znj.login;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface LoginContract {

    interface Presenter extends BasePresenter {

        void getUserInfo();

        void obtainVerifyCode(String phone, String type);

        void obtainVerifyCodeBySmsLogin(String phone, String type);

        void submitLoginRequest(String phone, String pwd);

        /**
         * PhoneSmsLoginFragment calls this with the SMS code as pwd and null as verifyCode.
         */
        void submitLoginRequest(String phone, String pwd, String verifyCode);

        /**
         * IllegalPhoneLoginFragment sends the refused password together with the SMS code through
         * this method.
         */
        void submitLoginRequest2(String phone, String pwd, String verifyCode);
    }

    interface View extends BaseView<Presenter> {

        void showLoginSuccess();

        void onFailureForLoginMultipleAccounts();
    }

    interface PhoneSmsView extends BaseView<Presenter> {

        /**
         * PhoneSmsLoginFragment treats this call as "code sent" and starts its countdown.
         */
        void showNewUser(boolean isNewUser);
    }

    interface IllegalPhoneView extends BaseView<Presenter> {

        void sendVerifyCodeSuccess();
    }
}
