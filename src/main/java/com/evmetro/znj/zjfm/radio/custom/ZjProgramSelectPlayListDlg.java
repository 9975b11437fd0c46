/*
 * Shows a bottom dialog listing playable items for one request id, loads pages from one of two
 * list endpoints, and reports the item the user picks. The caller passes the source kind, request
 * id, currently playing id and callback through show(...). That method stores them before the
 * dialog is shown, so onViewCreated and fetchData can read them. onViewCreated styles the sheet,
 * wires item clicks and loads page 1. Later pages and refreshes come through fetchData, and each
 * result goes to fetchResult.
 */
package com.evmetro.znj.zjfm.radio.custom;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;
import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.adapter.ZjRadioDlgPlayItemAdapter;
import com.evmetro.znj.zjfm.view.ZjCallBack;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmFixedDlg;

import java.util.List;

public class ZjProgramSelectPlayListDlg<T extends ZjAbsAudioPlayItem> extends ZjRefreshBtmFixedDlg {

    private ZjRadioDlgPlayItemAdapter<T> curAdapter;
    private ZjCallBack<T> callBack;//回调
    /**
     * Passed to setSelectPlayId on every fetch so the adapter can mark the row that is playing.
     */
    private String curPlayId;//当前播放的ID
    /**
     * 0 loads episodes and 1 loads a broadcast play list; with any other value fetchData sends no
     * request.
     */
    private int fromType;
    private String requestId;//请求id
    private int type;

    /**
     * Assigned by the view binding from R.id.tv_1, so it must not be private.
     */
    TextView tv_title;

    public void setType(int type) {
        this.type = type;
    }

    public ZjProgramSelectPlayListDlg() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tv_title.setText("播放列表");
        ComposeDividerItemDecoration divider = new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 0.5f), 0, 0, 0xfff5f5f5));
        ViewUtils.setBackgroundDrawable(view, DrawableUtils.makeRoundDrawable(0xFFFFFFFF, 0, 0,
                0, DensityUtils.dpToPixel(getActivity(), 10), AwesomeTextView.ViewGroupPosition.TOP));
        rvContent.addItemDecoration(divider);
        // The cast holds because createAdapter always returns a ZjRadioDlgPlayItemAdapter.
        curAdapter = (ZjRadioDlgPlayItemAdapter<T>) mAdapter;
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The callback runs only when setSelectPlayId returns true for the tapped item's id,
            // and only if a callback was passed to show.
            if (curAdapter.setSelectPlayId(curAdapter.getItem(position).getAudioPlayId())) {
                if (callBack != null) {
                    callBack.call(curAdapter.getItem(position));
                }
            }
        });
        fetchData(1);
        // BOTH lets the list be pulled down to refresh and pulled up for the next page.
        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjRadioDlgPlayItemAdapter<>();
    }

    @Override
    public void fetchData(int page) {
        if (fromType == 0) {
            ZJApi.getEpisodeList(requestId, page)
                    .compose(RxUtil.applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<List<ZjEpisodeItem>>() {
                        @Override
                        public void onNext(List<ZjEpisodeItem> result) {
                            super.onNext(result);
                            fetchResult(result);
                        }
                    });
        } else if (fromType == 1) {
            ZJApi.getBcPlayList(requestId, page)
                    .compose(RxUtil.applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<List<ZjProgramPlayItem>>(this) {
                        @Override
                        public void onNext(List<ZjProgramPlayItem> result) {
                            super.onNext(result);
                            fetchResult(result);
                        }
                    });
        }
        // These two calls run as soon as the request is subscribed, not in onNext. The null check
        // covers calls made before onViewCreated assigns curAdapter.
        if (curAdapter != null) {
            curAdapter.setSelectPlayId(curPlayId);
        }
        showContentOrEmptyView();
    }

    /**
     * Use this overload instead of show(manager, tag), because the fields it sets are read once
     * the view exists. Without it fromType stays 0 and requestId stays null.
     */
    public void show(FragmentManager manager, String tag, int fromType, String requestId, String curPlayId, ZjCallBack<T> callBack) {
        this.fromType = fromType;
        this.requestId = requestId;
        this.curPlayId = curPlayId;
        this.callBack = callBack;
        show(manager, tag);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_dialog_play_list;
    }

    @Override
    public int getDlgHeight() {
        // Returns 60% of the screen height, truncated; a 1920-pixel screen gives 1152.
        return (int) (DensityUtils.getScreenHeightPixel(getActivity()) * 0.6f);
    }


    /**
     * Close handler, attached to R.id.iv_close by the view binding.
     */
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }
}
