/*
 * Lists the broadcast programs of one channel, with an ad banner as the list header, and opens the
 * station screen for a tapped program. The channel id goes into the fragment arguments in
 * newInstance and is read back in onCreate. It is then used for the banner request and for each
 * page request. Each fetched page passes through fetchResult, and the adapter's list is then kept
 * so a recreated view can show it again without a request.
 */
package com.evmetro.znj.zjfm.radio.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.bean.ZjProgrameInfo;
import com.evmetro.znj.zjfm.bean.rsp.RspRadioBcList;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivity;
import com.evmetro.znj.zjfm.radio.adapter.ZjChannelProgramAdapter;

import java.util.List;

public class ZjChannelProgramFragment extends BaseZJRefreshFragment<ZjProgrameInfo> {

    private String channelId;
    /**
     * Holds the response for page 1 only; later pages leave it unchanged.
     */
    private RspRadioBcList mFisrtPageData;
    /**
     * Set from mAdapter.getData() after each fetch and handed back to the adapter in
     * onViewCreated; it is null until the first page arrives.
     */
    private List<ZjProgrameInfo> dataList;
    public static ZjChannelProgramFragment newInstance(String channelId) {
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        ZjChannelProgramFragment fragment = new ZjChannelProgramFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // getArguments is only set when the fragment was made through newInstance.
        channelId = bundle.getString("channelId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 大BANNER
        View bannerView = View.inflate(mContext, R.layout.zjfm_banner, null);
        ZjAdBanner banner = bannerView.findViewById(R.id.banner_ad);
        mAdapter.addHeaderView(bannerView);
        // The banner loads its ads for this channel on its own, separately from the page requests.
        banner.sendRequest(channelId);

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Opens the station screen for the tapped program's broadcast id.
            ZjRadioStationActivity.start(mContext, mAdapter.getItem(position).getBcId());
        });

        // When the view is recreated, this restores the rows from the last fetch; on the first
        // creation dataList is still null.
        mAdapter.setNewData(dataList);
        showContentOrEmptyView();

    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjChannelProgramAdapter();
    }

    @Override
    public void fetchData(int page) {
        // The request uses curPageIndex from the base class, not the page argument, and
        // addSubscribe hands the subscription to the base class.
        addSubscribe(ZJApi.getRadioBcList(curPageIndex, channelId)
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<RspRadioBcList>() {
                    @Override
                    public void onNext(RspRadioBcList result) {
                        super.onNext(result);
                        if (curPageIndex == 1) {
                            mFisrtPageData = result;
                        }
                        fetchResult(result.getDataList());
                        dataList = mAdapter.getData();
                    }
                }));
    }
}
