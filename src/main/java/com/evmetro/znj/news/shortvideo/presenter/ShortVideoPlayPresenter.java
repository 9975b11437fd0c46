/*
 * Presenter for the short-video play screen; it turns the base class's list, detail, praise and
 * share calls into view callbacks. Each request is registered with addSubscribe so the base class
 * can dispose it. Detail loading feeds straight into sharing, so getShortVideoInfo ends in share
 * when it succeeds. Click counting calls the news service directly and ignores the result.
 */
package com.evmetro.znj.news.shortvideo.presenter;

import android.content.Context;

import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.news.shortvideo.model.ShortVideoPlayItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

public class ShortVideoPlayPresenter extends BaseShortVideoPresenter implements ShortVideoPlayContract.Presenter {
    private final ShortVideoPlayContract.View mView;

    public ShortVideoPlayPresenter(ShortVideoPlayContract.View view) {
        mView = view;
    }

    @Override
    public void getShorVideoList(String catId, int queryType, String latestId, boolean isRemoveData) {
        // isRemoveData is captured and handed back unchanged with the result, so the view knows
        // whether this page replaces or extends its list.
        addSubscribe(getShorVideoPlayList(catId, queryType, latestId)
                .subscribeWith(new SimpleDisposableObserver<List<ShortVideoPlayItem>>() {
                    @Override
                    public void onNext(List<ShortVideoPlayItem> shortVideoPlayItems) {
                        super.onNext(shortVideoPlayItems);
                        mView.showContent(shortVideoPlayItems, isRemoveData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showListError();
                    }
                }));
    }

    @Override
    public void getShortVideoInfo(Context context, String videoId) {
        // Shows the view's loading indicator while the detail request runs. On success the fresh
        // item goes to share, so a share uses the server's copy of the item and not the caller's
        // list entry.
        addSubscribe(getShortVideoDetailInfo(videoId)
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<ShortVideoPlayItem>(mView) {
                    @Override
                    public void onNext(ShortVideoPlayItem shortVideoDetailItem) {
                        super.onNext(shortVideoDetailItem);
                        share(context, shortVideoDetailItem);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorCallback(e);
                    }
                }));
    }

    @Override
    public void praise(int curIndex, ShortVideoPlayItem shortVideoPlayItem) {
        // Only onNext is overridden, so the view is told about a praise only when the request
        // emits a value.
        addSubscribe(praiseShortVideo(shortVideoPlayItem)
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // The reported state is the opposite of the item's isPraise flag as read
                        // when the request emits: "0" gives true and "1" gives false.
                        boolean isPraised = "0".equals(shortVideoPlayItem.getIsPraise());
                        mView.showPraiseSuccess(curIndex, isPraised);
                    }
                }));
    }

    @Override
    public void share(Context context, ShortVideoPlayItem shortVideoPlayItem) {
        shareShortVideo(context, shortVideoPlayItem);
    }

    @Override
    public void addClickHandle(String videoId) {
        // Reports one click for the video. The response passes through transformerBaseJson and the
        // retry transformer and then goes to a plain observer, so nothing reaches the view.
        addSubscribe(RetrofitManager.getInstance().getNewsService()
                .addClickNum("gdmmVideo", "addClickNum", videoId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Object>()));
    }
}
