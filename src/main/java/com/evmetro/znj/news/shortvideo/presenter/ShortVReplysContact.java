/*
 * Contract for the reply list under one comment. The presenter fetches the replies and deletes
 * one, and the view shows the list and is told which reply was removed and at what position.
 */
package com.evmetro.znj.news.shortvideo.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.news.model.NewsCommentItem;

import java.util.List;

public class ShortVReplysContact {
    public interface Presenter extends BasePresenter {
        void getReplys(String resId, String commentId);

        /**
         * @param commentId 回复id
         */
        void deleteComment(String commentId, int position);
    }

    public interface View extends BaseView<Presenter> {
        void showReplysList(List<NewsCommentItem> commentBeanList);

        /**
         * @param commentId 回复id
         */
        void onDelCommentSucess(String commentId, int position);
    }
}
