/*
 * Groups the presenter and view interfaces of the fans message screen: the presenter deletes a
 * fans message by id and list position, and the view shows, removes or clears messages.
 */
package com.evmetro.znj.locallife.message.fans;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.message.MessageBean;

import java.util.List;

public class MessageFansContract {
    interface Presenter extends BasePresenter {
        /**
         * The position is passed along with the id, so the view can remove that row through
         * deleteItemMessage.
         */
        public void deleteFansMessage(String fansId, int position);
    }
    interface View extends BaseView<Presenter> {
        public void showContent(List<MessageBean> messageBeanList);
        public void deleteItemMessage(int position);
        public void clearMessage();
    }
}
