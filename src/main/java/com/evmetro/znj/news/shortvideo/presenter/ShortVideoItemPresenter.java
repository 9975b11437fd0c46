/*
 * Implements the short-video feed by calling the request helpers inherited from
 * BaseShortVideoPresenter and passing the results to the view. List loading and detail fetching
 * run through RxUtil's loading indicator. The detail fetch exists so that sharing uses a freshly
 * loaded copy of the video. Praising reports a new state computed from the item's flag as it was
 * before the request, because neither this class nor the helper changes the item.
 */
package com.evmetro.znj.news.shortvideo.presenter;

import android.content.Context;

import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.news.shortvideo.model.ShortVideoPlayItem;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

public class ShortVideoItemPresenter extends BaseShortVideoPresenter implements ShortVideoItemContract.Presenter {

    private ShortVideoItemContract.View mView;

    public ShortVideoItemPresenter(ShortVideoItemContract.View view) {
        mView = view;
    }

    @Override
    public void getShorVideoList(String catId, int queryType, String latestId) {
        // Pages are shown as received; on error the base observer runs first and then the view is
        // told through showError.
        addSubscribe(getShorVideoPlayList(catId, queryType, latestId)
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<ShortVideoPlayItem>>(mView) {

                    @Override
                    public void onNext(List<ShortVideoPlayItem> shorVideoPlayList) {
                        super.onNext(shorVideoPlayList);
                        mView.showContent(shorVideoPlayList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError();
                    }
                }));
    }

    @Override
    public void share(Context context, ShortVideoPlayItem playItem) {
        shareShortVideo(context, playItem);
    }

    @Override
    public void getShortVideoInfo(final Context context, String videoId) {
        // Shares only once the detail arrives, so the dialog uses the server's current fields
        // rather than the list item's.
        addSubscribe(getShortVideoDetailInfo(videoId)
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<ShortVideoPlayItem>() {
                    @Override
                    public void onNext(ShortVideoPlayItem playItem) {
                        super.onNext(playItem);
                        share(context, playItem);
                    }
                })
        );
    }

    @Override
    public void praise(final int position, final ShortVideoPlayItem playItem) {
        // No loading indicator or error callback is added, so a failed praise never reaches the
        // view.
        addSubscribe(praiseShortVideo(playItem)
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        String isPraise = playItem.getIsPraise();
                        // The flag is read unchanged, so it is the state before the request: "1"
                        // gives false and any other value gives true. For "0" or "1" this matches
                        // the status the base helper sent.
                        mView.showPraiseSuccess(position, !"1".equals(isPraise));

                    }
                }));
    }
}
