/*
 * Builds the header of the live home list: an ad banner plus four StripView sections, each with
 * its own RecyclerView adapter. After inflation, onFinishInflate binds the child views, then
 * initView installs the layout managers, adapters and click handlers, so setData may only run once
 * inflation has finished. setData takes one ZjLiveHomeModel, hides each section whose list is
 * empty and hands every list to its adapter. Item clicks open either the all-live screen for a
 * type or a live detail screen.
 */
package com.evmetro.znj.zjfm.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.bean.ZjLiveHomeModel;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.home.adapter.HomeLiveFetureAdapter;
import com.evmetro.znj.zjfm.home.adapter.HomeLiveNowAdapter;
import com.evmetro.znj.zjfm.home.adapter.HomeLiveReviewAdapter;
import com.evmetro.znj.zjfm.home.adapter.HomeLiveTypeAdapter;
import com.evmetro.znj.zjfm.live.ZjLiveAllActivity;
import com.evmetro.znj.zjfm.live.ZjLiveReviewActivity;
import com.evmetro.znj.zjfm.view.StripView;

public class HomeLiveHeadView extends LinearLayout {

    ZjAdBanner bannerRadio;
    StripView sv_mediaer;
    StripView sv_live_now;
    StripView sv_live_future;
    StripView sv_video_review;

    HomeLiveTypeAdapter mLiveTypeAdapter;
    HomeLiveNowAdapter mLiveNowAdapter;
    HomeLiveFetureAdapter mLiveFutureAdapter;
    HomeLiveReviewAdapter mLiveReviewAdapter;

    ZjLiveHomeModel modelData;

    public HomeLiveHeadView(Context context) {
        super(context);
    }

    public HomeLiveHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeLiveHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs once from onFinishInflate after binding, because it dereferences every StripView field.
     * The type grid uses four columns and the review grid two, while the now and future lists
     * stack vertically.
     */
    private void initView() {
        mLiveTypeAdapter = new HomeLiveTypeAdapter();

        sv_mediaer.getRvContent().setLayoutManager(new GridLayoutManager(getContext(), 4));
        sv_mediaer.getRvContent().setAdapter(mLiveTypeAdapter);

        // Only the type grid gets 8dp of padding, on its left and right, with zero at top and
        // bottom.
        sv_mediaer.getRvContent().setPadding(DensityUtils.dpToPixel(getContext(), 8),
                0,
                DensityUtils.dpToPixel(getContext(), 8),
                0);

        mLiveNowAdapter = new HomeLiveNowAdapter();
        sv_live_now.getRvContent().setLayoutManager(new LinearLayoutManager(getContext()));
        sv_live_now.getRvContent().setAdapter(mLiveNowAdapter);

        mLiveFutureAdapter = new HomeLiveFetureAdapter();
        sv_live_future.getRvContent().setLayoutManager(new LinearLayoutManager(getContext()));
        sv_live_future.getRvContent().setAdapter(mLiveFutureAdapter);

        mLiveReviewAdapter = new HomeLiveReviewAdapter();
        sv_video_review.getRvContent().setLayoutManager(new GridLayoutManager(getContext(),2));
        sv_video_review.getRvContent().setAdapter(mLiveReviewAdapter);

        sv_video_review.setClickMore(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(),ZjLiveReviewActivity.class));
            }
        });

        mLiveTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the all-live screen filtered by the clicked type's id.
                ZjLiveAllActivity.start(getContext(),mLiveTypeAdapter.getItem(position).getTypeId());
            }
        });

        mLiveNowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The view count is raised on the item in place and only that row is redrawn,
                // before navigating, so the list already shows the new count.
                ZjLiveListItem zjLiveListItem = mLiveNowAdapter.getData().get(position);
                zjLiveListItem.setViewNumAddOne();
                mLiveNowAdapter.notifyItemChanged(position);//添加点击数

                ZjBridge.jumpToLiveDetail((Activity) getContext(), mLiveNowAdapter.getItem(position));
            }
        });

        mLiveFutureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjBridge.jumpToLiveDetail((Activity) getContext(), mLiveFutureAdapter.getItem(position));
            }
        });

        mLiveReviewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjBridge.jumpToLiveDetail((Activity) getContext(), mLiveReviewAdapter.getItem(position));
            }
        });
    }

    public void refreshBanner(){
        bannerRadio.sendRequest("","");
    }

    /**
     * Keeps the model and refreshes all four sections. modelData must not be null, since its
     * getters are called on it directly.
     */
    public void setData(ZjLiveHomeModel modelData){
        this.modelData = modelData;

        sv_mediaer.setVisibility(ListUtils.isEmpty(modelData.getLiveTypeList())?View.GONE:View.VISIBLE);
        sv_live_now.setVisibility(ListUtils.isEmpty(modelData.getLivingList())?View.GONE:View.VISIBLE);
        sv_live_future.setVisibility(ListUtils.isEmpty(modelData.getToLiveList())?View.GONE:View.VISIBLE);
        sv_video_review.setVisibility(ListUtils.isEmpty(modelData.getReviewList())?View.GONE:View.VISIBLE);

        mLiveTypeAdapter.setNewData(modelData.getLiveTypeList());
        mLiveNowAdapter.setNewData(modelData.getLivingList());
        mLiveFutureAdapter.setNewData(modelData.getToLiveList());
        // The review grid shows at most four items. With 7 reviews, subList(0,4) passes the first
        // four as a view backed by the model's list. With 3 reviews, or none, the list goes in
        // unchanged.
        mLiveReviewAdapter.setNewData(!ListUtils.isEmpty(modelData.getReviewList()) && modelData.getReviewList().size()>4 ?
                modelData.getReviewList().subList(0,4) : modelData.getReviewList());


    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to come before initView, which uses the StripView fields.
        ButterKnife.bind(this, this);
        initView();
    }

}
