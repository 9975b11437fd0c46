/*
 * Contract for the short-video category screen: the presenter loads the category list and the view
 * receives it as ShortVideoItem entries.
 */
package com.evmetro.znj.news.shortvideo.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.news.shortvideo.model.ShortVideoItem;

import java.util.List;

public class ShortVideoContract {
    public interface Presenter extends BasePresenter {
        void getShortVideoCategorList();
    }

    public interface View extends BaseView<Presenter> {
        void showContent(List<ShortVideoItem> list);
    }
}
