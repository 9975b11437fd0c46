/*
 * Shows the radio service's quality albums page by page. The refresh base class asks for each page
 * through fetchData, which requests the album-show list for that page with the literal "2" as its
 * second argument. The request runs under a loading indicator, and onNext passes the list to
 * fetchResult, which fills the adapter built by createAdapter.
 */
package com.evmetro.znj.zjfm.radio;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.bean.ZjQualityItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.adapter.ZjQualityAdapter;

import java.util.List;

/** The radio's quality albums (优质内容), paged; a tap opens the album. */
public class ZjQualityContentActivity extends BaseZJRefreshActivity<ZjQualityItem> {

    @Override
    public BaseQuickAdapter createAdapter() {
        // The false flag is passed unchanged to ZjQualityAdapter's constructor.
        return new ZjQualityAdapter(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("优质内容");
        setShowPlay(true);
    }

    @Override
    public void fetchData(int page) {
        // The page number comes straight from the base class, and addSubscribe ties the request's
        // disposable to this activity.
        addSubscribe(ZJApi.getAlbumShowListV2(page, "2")
                .compose(RxUtil.<List<ZjQualityItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjQualityItem>>(this) {
                    @Override
                    public void onNext(List<ZjQualityItem> result) {
                        // super.onNext runs the observer's own handling before the list is passed
                        // to the base class.
                        super.onNext(result);
                        fetchResult(result);
                    }
                }));
    }
}
