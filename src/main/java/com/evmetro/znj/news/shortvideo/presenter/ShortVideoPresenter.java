/*
 * Loads the list of short-video categories from the news service and gives it to the view. The
 * call retries through RxUtil's retry transformer and is registered with addSubscribe for
 * disposal.
 */
package com.evmetro.znj.news.shortvideo.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.NewsService;
import com.evmetro.znj.news.shortvideo.model.ShortVideoItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

public class ShortVideoPresenter extends RxPresenter implements ShortVideoContract.Presenter {
    private NewsService fmService;
    private final ShortVideoContract.View mView;

    public ShortVideoPresenter(ShortVideoContract.View view) {
        mView = view;
        // The service is looked up once in the constructor and reused for every request.
        fmService = RetrofitManager.getInstance().getNewsService();
    }

    @Override
    public void getShortVideoCategorList() {
        addSubscribe(fmService.getShortVideoItems("gdmmVideoCat")
            .map(RxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen())
            .subscribeWith(new SimpleDisposableObserver<List<ShortVideoItem>>(){
                @Override
                public void onNext(List<ShortVideoItem> shortVideoItems) {
                    super.onNext(shortVideoItems);
                    // An empty or null list leaves the view as it is, so the view's earlier
                    // content stays on screen.
                    if(!ListUtils.isEmpty(shortVideoItems)) {
                        mView.showContent(shortVideoItems);
                    }
                }
            }));

    }
}
