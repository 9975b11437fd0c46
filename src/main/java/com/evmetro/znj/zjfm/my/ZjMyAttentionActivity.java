/*
 * Lists the anchors the signed-in user follows, under the page title set in onCreate. Each
 * response list is handed unchanged to the inherited fetchResult.
 */
package com.evmetro.znj.zjfm.my;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.search.adapter.ZjAnchorListAdapter;

import java.util.List;

public class ZjMyAttentionActivity extends BaseZJRefreshActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("我的关注");
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjAnchorListAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        // The page sent is the inherited curPageIndex field; the pageIndex parameter is not read.
        addSubscribe(ZJApi.getMyAnchorList(ZjBridge.instance().getUserId(), curPageIndex)
                .compose(RxUtil.<List<ZjZhuBoItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjZhuBoItem>>(this) {
                    @Override
                    public void onNext(List<ZjZhuBoItem> zjZhuBoItems) {
                        super.onNext(zjZhuBoItems);
                        fetchResult(zjZhuBoItems);
                    }
                }));
    }

}
