/*
 * Contract for one short-video feed: loading pages of videos, sharing, fetching a video's details
 * before sharing, and praising the item at a list position.
 */
package com.evmetro.znj.news.shortvideo.presenter;

import android.content.Context;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.news.shortvideo.model.ShortVideoPlayItem;

import java.util.List;

public class ShortVideoItemContract {

    public interface Presenter extends BasePresenter {
        /**
         * catId, queryType and latestId go unchanged to
         * BaseShortVideoPresenter.getShorVideoPlayList.
         */
        void getShorVideoList(String catId, int queryType, String latestId);

        void share(Context context, ShortVideoPlayItem playItem);

        void getShortVideoInfo(Context context, String videoId);

        void praise(int position, ShortVideoPlayItem playItem);
    }

    public interface View extends BaseView<Presenter> {
        void showContent(List<ShortVideoPlayItem> shorVideoPlayList);

        void showError();
        /**
         * isPraise is the state after the toggle, for the row at position.
         */
        void showPraiseSuccess(int position, boolean isPraise);
    }
}
