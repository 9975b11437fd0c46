/*
 * Pairs the retrieve-password presenter's two requests, sending a code and checking it, with the
 * view callbacks for code sent, send failed and code checked.
 */
package com.evmetro.znj.login.retrieve;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface RetrievePwdContract {

    interface Presenter extends BasePresenter {

        void obtainVerifyCode(String phone);

        void checkVerifyCode(String phone, String verifyCode);
    }

    interface View extends BaseView<Presenter> {

        void obtainVerifyCodeSuccessCallback();

        void obtainVerifyCodeErrorCallback();

        void checkVerifyCodeCallback();
    }
}
