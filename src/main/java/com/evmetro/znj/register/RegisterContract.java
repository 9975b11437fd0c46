/*
 * MVP contract for registration. The view calls the Presenter methods, and the presenter answers
 * through the View: start the code countdown, show an inviter, or report success.
 */
package com.evmetro.znj.register;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface RegisterContract {

    interface Presenter extends BasePresenter {

        void getData();

        void obtainVerifyCode(String phone);

        void queryInviter(String inviterPhone);

        /**
         * inviterType is the value the view received in showInviter.
         */
        void register(String phone, String verifyCode, int inviterType, String inviterPhone, String password);
    }

    interface View extends BaseView<Presenter> {

        void execCountDown();

        void showInviter(InviteInfo info);

        void registerSuccess();
    }
}
