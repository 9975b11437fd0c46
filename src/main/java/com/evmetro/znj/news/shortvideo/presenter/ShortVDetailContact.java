/*
 * Defines the contract between the short-video detail screen and ShortVDetailPresenter. The view
 * asks for video loading, comment sorting and paging, deletion, praising, sharing and sending, and
 * the presenter answers through the View callbacks.
 */
package com.evmetro.znj.news.shortvideo.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.shortvideo.model.ShortVideoPlayItem;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ShortVDetailContact {
    public interface Presenter extends BasePresenter {
        void getShortVideoInfo(String resId);

        /**
         * ShortVDetailPresenter treats "0" and "1" as sorts with different paging directions; a
         * change is saved and reloads the first comment page.
         */
        void setCommentSort(String sortType);

        void getFristCommentList();

        /**
         * Asks for the page after the last one loaded; the presenter moves its page counter only
         * on success.
         */
        void getNextCommentList();

        /**
         * 删除评论
         * @param commentItem  删除的评论
         * @param parentComment  父评论
         */
        void delComment(@Nonnull NewsCommentItem commentItem, @Nullable NewsCommentItem parentComment);

        /**
         * 赞短视频
         */
        void clickPraise();

        void clickShare();

        /**
         * 发送短视频评论
         *
         * @param content   评论内容
         * @param photoList 图片
         * @param isshield  是否匿名:0非匿名，1:匿名
         * @param isReply   是否为评论回复
         * @param commentId 评论id
         */
        void sendComment(String content, List<String> photoList, boolean isshield, boolean isReply, String commentId);
    }

    public interface View extends BaseView<Presenter> {
        void shwoVideoInfo(ShortVideoPlayItem videoInfo);

        /**
         * status is the new praise flag, with "1" meaning praised, and praiseCount is the adjusted
         * count as a string.
         */
        void showPraiseNume(String status, String praiseCount);

        /**
         * true when the video's own flag or the global comment setting allows comments, whichever
         * result arrives last.
         */
        void showCommntSetting(boolean isNeedComment);

        void showTotalCommentNum(String totalNum);

        /**
         * currentPage is the page just loaded: 1 means the presenter replaced its list, and higher
         * values mean the items were appended.
         */
        void showCommentList(List<NewsCommentItem> commentList, int currentPage);

        /**
         * @param delComment 删除的评论
         * @param parentComment 父评论
         */
        void onDelCommentSucess(@Nonnull NewsCommentItem delComment, @Nullable NewsCommentItem parentComment);

        /**
         * 发布评论成功
         */
        void onSendCommentSucess();

    }
}
