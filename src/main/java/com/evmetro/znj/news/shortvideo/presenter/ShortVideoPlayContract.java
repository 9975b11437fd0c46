/*
 * Declares the view and presenter interfaces for the short-video play screen. The presenter loads
 * video lists, fetches a video's details, praises, shares and counts clicks, and the view receives
 * the results through its list-error, content and praise callbacks.
 */
package com.evmetro.znj.news.shortvideo.presenter;

import android.content.Context;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.news.shortvideo.model.ShortVideoPlayItem;

import java.util.List;

public class ShortVideoPlayContract {
    public interface View extends BaseView<Presenter> {
        void showListError();
        /**
         * isRemoveData tells the view whether to replace its current items rather than add to
         * them.
         */
        void showContent(List<ShortVideoPlayItem> videoPlayItems, boolean isRemoveData);
        void showPraiseSuccess(int curIndex, boolean isPraised);
    }

    public interface Presenter extends BasePresenter {
        void getShorVideoList(String catId, int queryType, String latestId, boolean isRemoveData);
        void getShortVideoInfo(Context context, String videoId);
        void praise(int curIndex, ShortVideoPlayItem shortVideoPlayItem);
        void share(Context context, ShortVideoPlayItem shortVideoPlayItem);
        void addClickHandle(String videoId);
    }
}
