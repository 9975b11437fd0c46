/*
 * Pairs the view and presenter interfaces for the system-message screen: the view shows content,
 * ends loading and clears messages, and the presenter clears pushed messages.
 */
package com.evmetro.znj.locallife.message.system;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public class MsgSystemContract {

    interface View extends BaseView<Presenter> {

        void showContent();

        void loadComplete();

        void clearMessage();
    }


    interface Presenter extends BasePresenter {
        /**
         * 清空 消息盒子，消息推送
         */
        void cleaPushMessage();
    }
}
