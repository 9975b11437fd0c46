/*
 * Builds the header of a radio home screen: several list strips, a recommended-anchor grid, an ad
 * banner and a scrolling headline banner, each tied to an adapter and click handlers. After
 * inflation, onFinishInflate binds the child views through ButterKnife and only then runs
 * initView, because initView uses those bound fields. setData fills each adapter from one
 * ZjHomeRadioModel and shows or hides most sections by whether their list is empty. It also keeps
 * the headline list so that banner clicks can be mapped back to items. onResume and onStop start
 * and stop the headline animation only while its container is shown.
 */
package com.evmetro.znj.zjfm.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.album.ZjAlbumActivity;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.anchor.ZjRcdAnchorActivity;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.bean.ZjHomeRadioModel;
import com.evmetro.znj.zjfm.bean.ZjInteractionInfo;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;
import com.evmetro.znj.zjfm.city_broadcast.ZjCityRadioActivity;
import com.evmetro.znj.zjfm.home.adapter.HomeChoiceHotNewAdapter;
import com.evmetro.znj.zjfm.home.adapter.HomeRadioListenAdapter;
import com.evmetro.znj.zjfm.home.adapter.HomeRadioNewestActivityAdapter;
import com.evmetro.znj.zjfm.home.adapter.HomeRadioRecommandAnchorAdapter;
import com.evmetro.znj.zjfm.home.adapter.HomeRadioTopicAdapter;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.ZjChannelActivity;
import com.evmetro.znj.zjfm.radio.ZjHotTopicActivity;
import com.evmetro.znj.zjfm.radio.ZjNewActActivity;
import com.evmetro.znj.zjfm.radio.ZjQualityContentActivity;
import com.evmetro.znj.zjfm.radio.ZjRadioCommentActActivity;
import com.evmetro.znj.zjfm.view.StripView;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.List;

public class HomeRadioHeadView extends LinearLayout {
    /**
     * The view fields below are assigned by HomeRadioHeadView_ViewBinding, not by the
     * constructors, so they stay null until onFinishInflate has bound them.
     */
    StripView svListen;
    StripView svTopic;
    StripView svQualityContent;
    StripView svNewestActivity;
    ZjAdBanner bannerRadio;
    RecyclerView rvRecommentAnchor;
    TextBannerView tvHeadLine;
    LinearLayout layout_recomment_anchor;
    FrameLayout layout_bc_top;
    HomeRadioNewestActivityAdapter mActivityAdpater;
    HomeRadioListenAdapter homeRadioListenAdapter;
    HomeRadioTopicAdapter homeRadioTopicAdapter;
    HomeChoiceHotNewAdapter homeRadioQualityContentAdapter;
    HomeRadioRecommandAnchorAdapter homeRadioRecommandAnchorAdapter;
    ZjHomeRadioModel mModel;
    /**
     * Set only by setData when bcTopList is non-empty; it then holds the same list whose content
     * strings were fed to the banner, in the same order.
     */
    List<ZjInteractionInfo> mHeadLineList;

    /**
     * The constructors only call super; all setup waits for onFinishInflate, when the child views
     * exist.
     */
    public HomeRadioHeadView(Context context) {
        super(context);
    }

    public HomeRadioHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRadioHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Gives each strip's RecyclerView a layout manager and adapter, sets backgrounds and registers
     * every click handler; it dereferences the bound views, so it must run after ButterKnife.bind.
     */
    private void initView() {
        // Four-column grid with 8dp of horizontal padding, converted to pixels at the current
        // density.
        svListen.getRvContent().setLayoutManager(new GridLayoutManager(getContext(), 4));
        svListen.getRvContent().setPadding(DensityUtils.dpToPixel(getContext(), 8), 0, DensityUtils.dpToPixel(getContext(), 8), 0);
        homeRadioListenAdapter = new HomeRadioListenAdapter();
        svListen.getRvContent().setAdapter(homeRadioListenAdapter);

        svTopic.getRvContent().setLayoutManager(new LinearLayoutManager(getContext()));
        homeRadioTopicAdapter = new HomeRadioTopicAdapter();
        svTopic.getRvContent().setAdapter(homeRadioTopicAdapter);

        svQualityContent.getRvContent().setLayoutManager(new GridLayoutManager(getContext(), 2));
        homeRadioQualityContentAdapter = new HomeChoiceHotNewAdapter();
        svQualityContent.getRvContent().setAdapter(homeRadioQualityContentAdapter);

        rvRecommentAnchor.setLayoutManager(new GridLayoutManager(getContext(), 4));
        homeRadioRecommandAnchorAdapter = new HomeRadioRecommandAnchorAdapter();
        rvRecommentAnchor.setAdapter(homeRadioRecommandAnchorAdapter);

        // Rounded backgrounds are drawn in code; every size is converted from dp, so the corners
        // scale with screen density.
        ViewUtils.setBackgroundDrawable(layout_recomment_anchor, DrawableUtils.makeRoundDrawable(0xFFF9F9F9, DensityUtils.dpToPixel(getContext(), 8)));
        ViewUtils.setBackgroundDrawable(tvHeadLine, DrawableUtils.makeRoundDrawable(0xFFFBF8FC, 0xFFE7A8FF, DensityUtils.dpToPixel(getContext(), 0.5f),
                0, DensityUtils.dpToPixel(getContext(), 5), AwesomeTextView.ViewGroupPosition.END));

        mActivityAdpater = new HomeRadioNewestActivityAdapter();
        svNewestActivity.getRvContent().setLayoutManager(new LinearLayoutManager(getContext()));
        svNewestActivity.getRvContent().setAdapter(mActivityAdpater);
        // Each strip's header action opens one fixed activity, started from this view's own
        // context.
        svListen.setClickOtherCity(view ->
                getContext().startActivity(new Intent(getContext(), ZjCityRadioActivity.class)));

        svNewestActivity.setClickMore(view ->
                getContext().startActivity(new Intent(getContext(), ZjNewActActivity.class)));
        svQualityContent.setClickMore(view ->
                getContext().startActivity(new Intent(getContext(), ZjQualityContentActivity.class)));
        svTopic.setClickMore(view ->
                getContext().startActivity(new Intent(getContext(), ZjHotTopicActivity.class)));
        layout_recomment_anchor.setOnClickListener(view ->
                getContext().startActivity(new Intent(getContext(), ZjRcdAnchorActivity.class)));
        // Each item handler reads the clicked item from its own adapter by position and passes
        // that item's ids on to the next screen.
        homeRadioTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjTopicItem item = homeRadioTopicAdapter.getItem(position);
                ZjBridge.jumpToProgramDetail(getContext(), item.getBcId(), item.getBcPlayListId(), item.getTopicId());
            }
        });

        homeRadioListenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjChannelActivity.start(getContext(), homeRadioListenAdapter.getItem(position).getChId());
            }
        });

        homeRadioRecommandAnchorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjAnchorDetailActivity.start(getContext(), homeRadioRecommandAnchorAdapter.getItem(position).getAnchorId());
            }
        });

        homeRadioQualityContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The album id is concatenated with an empty string because this start method
                // takes the id as a String.
                ZjAlbumActivity.start(getContext(), homeRadioQualityContentAdapter.getItem(position).getAlbumId() + "",
                        homeRadioQualityContentAdapter.getItem(position).getAlbumType());
            }
        });

        mActivityAdpater .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The activity item is opened first, then the click is reported by activity id;
                // the returned Boolean only reaches the base observer's onNext.
                NavigationUtil.toCommonAd(getContext(), mActivityAdpater.getItem(position));
                ZJApi.doActivityCount(mActivityAdpater.getItem(position).getActivityId()).subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean response) {
                        super.onNext(response);

                    }
                });
            }
        });

        tvHeadLine.setItemOnClickListener(new ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                // The position is used directly as an index into the list the banner strings were
                // built from, in the same order, in setData.
                ZjInteractionInfo topInfo = mHeadLineList.get(position);
                ZjBridge.jumpToRadioStation(getContext(), topInfo.getBcId());
            }
        });
    }

    /**
     * Wired to the "more" headline view by the binding class, which calls it through a debouncing
     * click listener.
     */
    public void clickMoreHeadLine() {
        getContext().startActivity(new Intent(getContext(), ZjRadioCommentActActivity.class));
    }

    /**
     * Makes the ad banner issue a new request; both string arguments are passed empty.
     */
    public void refreshBanner() {
        bannerRadio.sendRequest("", "");
    }

    /**
     * The model itself is dereferenced directly, so it must not be null; each call replaces the
     * data of every adapter.
     */
    public void setData(ZjHomeRadioModel model) {
        mModel = model;
        mActivityAdpater.setNewData(model.lastActList);
        svNewestActivity.setVisibility(ListUtils.isEmpty(model.lastActList) ? GONE : VISIBLE);
        // Quality content is capped at four items. A list of 6 becomes subList(0, 4), which is a
        // view backed by the model's list, while a null list or one of up to 4 items is passed
        // through unchanged.
        homeRadioQualityContentAdapter.setNewData((model.qualityList != null && model.qualityList.size() > 4) ? model.qualityList.subList(0, 4) : model.qualityList);
        svQualityContent.setVisibility(ListUtils.isEmpty(model.qualityList) ? GONE : VISIBLE);
        homeRadioListenAdapter.setNewData(model.chList);
        svListen.setVisibility(ListUtils.isEmpty(model.chList) ? GONE : VISIBLE);
        // The same four-item cap applies to recommended anchors, matching the four-column grid set
        // up in initView.
        if (!ListUtils.isEmpty(model.recZhuBoList) && model.recZhuBoList.size() > 4) {
            homeRadioRecommandAnchorAdapter.setNewData(model.recZhuBoList.subList(0, 4));
        } else {
            homeRadioRecommandAnchorAdapter.setNewData(model.recZhuBoList);
        }
        layout_recomment_anchor.setVisibility(ListUtils.isEmpty(model.recZhuBoList)?GONE:VISIBLE);
        homeRadioTopicAdapter.setNewData(model.topicList);
        svTopic.setVisibility(ListUtils.isEmpty(model.topicList) ? GONE : VISIBLE);

        // When bcTopList is null or empty, none of this runs, so the headline container and banner
        // keep whatever visibility and strings they had before.
        if (model.bcTopList != null && model.bcTopList.size() > 0) {
            layout_bc_top.setVisibility(VISIBLE);
            mHeadLineList = model.bcTopList;
            ArrayList<String> arrayList = new ArrayList<>();
            for(ZjInteractionInfo topInfo: model.bcTopList) {
                // Only each item's content text is shown, and index i in arrayList matches index i
                // in mHeadLineList, which the banner click handler relies on.
                arrayList.add(topInfo.getContent());
            }
            tvHeadLine.setDatas(arrayList);
        }
    }

    /**
     * bind(this, this) makes this view both the target and the root searched for child ids; it
     * must come before initView.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        initView();
    }

    public void onResume() {
        // tvHeadLine is null before binding and after unbind, and the check stops on it before
        // layout_bc_top is read.
        if (tvHeadLine != null && layout_bc_top.getVisibility() == VISIBLE) {
            tvHeadLine.startViewAnimator();
        }
    }

    public void onStop() {
        // Mirrors onResume, so the animation is only stopped under the same conditions that let it
        // start.
        if (tvHeadLine != null && layout_bc_top.getVisibility() == VISIBLE) {
            tvHeadLine.stopViewAnimator();
        }
    }
}
