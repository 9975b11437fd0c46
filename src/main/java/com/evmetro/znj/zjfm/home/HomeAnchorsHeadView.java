/*
 * Builds the header above the anchors list: an ad banner, a three-slot anchor ranking, a grid of
 * up to four recommended anchors and a recommended-goods strip. It also has a post box for
 * logged-in users whose anchor info marks them as certified. Views are bound in onFinishInflate
 * and then wired in initView, so the header must be created by inflating a layout. The fragment
 * pushes loaded data through setData and forwards resume, activity results and events. The post
 * box state in zjAnchorPrivate and pubDynamicOpt is refreshed in onResume and used by the click
 * and forwarding methods.
 */
package com.evmetro.znj.zjfm.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.anchor.ZjAnchorOrderActivity;
import com.evmetro.znj.zjfm.anchor.ZjRcdAnchorActivity;
import com.evmetro.znj.zjfm.anchor.ZjRcdGoodsActivity;
import com.evmetro.znj.zjfm.anchor.fragment.ZjPubDynamicOpt;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.bean.ZjAnchorPrivate;
import com.evmetro.znj.zjfm.bean.ZjHomeAnchorMoudle;
import com.evmetro.znj.zjfm.home.adapter.HomeRcdAnchorAdapter;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.net.ZjSimpleDisposableObserver;
import com.evmetro.znj.zjfm.view.RankingView;
import com.evmetro.znj.zjfm.view.StripView;

/**
 * 主播-头部
 */
public class HomeAnchorsHeadView extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.banner_ad)
    ZjAdBanner bannerAd;
    @BindView(R.id.layout_anchor_rank)
    View layout_anchor_rank;
    @BindView(R.id.ranking_first)
    RankingView rankingFirst;
    @BindView(R.id.ranking_second)
    RankingView rankingSecond;
    @BindView(R.id.ranking_third)
    RankingView rankingThird;
    @BindView(R.id.sv_rec_anchor)
    StripView svRecAnchor;
    @BindView(R.id.sv_rec_goods)
    StripView svRecGoods;
    /**
     * Two-column grid adapter created in initView.
     */
    HomeRcdAnchorAdapter recAnchorAdapter;
    /**
     * Last model passed to setData; click handling reads it to find the tapped anchor.
     */
    ZjHomeAnchorMoudle moudleData;
    /**
     * Post helper built on the first tap of the post box; it stays null until then and is reset
     * when the user changes or logs out.
     */
    ZjPubDynamicOpt pubDynamicOpt;
    /**
     * Cached anchor info; its userId is filled in locally after the fetch so that onResume can
     * tell whether the cache belongs to the logged-in user.
     */
    ZjAnchorPrivate zjAnchorPrivate;


    public HomeAnchorsHeadView(Context context) {
        super(context);
    }

    public HomeAnchorsHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAnchorsHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Sets up the grid and the click targets once per inflation.
     */
    private void initView() {
        svRecAnchor.getRvContent().setLayoutManager(new GridLayoutManager(getContext(), 2));
        svRecAnchor.getRvContent().setHasFixedSize(true);
        recAnchorAdapter = new HomeRcdAnchorAdapter();
        svRecAnchor.getRvContent().setAdapter(recAnchorAdapter);
        layout_anchor_rank.setOnClickListener(this);
        rankingFirst.setOnClickListener(this);
        rankingSecond.setOnClickListener(this);
        rankingThird.setOnClickListener(this);
        svRecGoods.setClickMore(this);
        // Each strip's more button opens the full list screen for that section.
        svRecAnchor.setClickMore(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), ZjRcdAnchorActivity.class));
            }
        });
        svRecGoods.setClickMore(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), ZjRcdGoodsActivity.class));
            }
        });


        recAnchorAdapter.setOnItemClickListener((adapter, view, position) ->
                ZjAnchorDetailActivity.start(getContext(), recAnchorAdapter.getItem(position).getAnchorId()));
    }

    /**
     * Reloads the banner and reruns the post box check, so a pull refresh also picks up a change
     * of user.
     */
    public void refreshBanner(HomeAnchorsFragment fragment) {
        bannerAd.sendRequest("", "");
        onResume(fragment);
    }

    public void setData(ZjHomeAnchorMoudle moudleData) {
        this.moudleData = moudleData;
        // At most four recommended anchors fill the grid: a list of 6 shows items 0–3 through a
        // sublist view of the original list.
        if (moudleData.getRcdAnchor() != null && moudleData.getRcdAnchor().size() > 4) {
            recAnchorAdapter.setNewData(moudleData.getRcdAnchor().subList(0, 4));
        } else {
            recAnchorAdapter.setNewData(moudleData.getRcdAnchor());
        }
        // Each ranking slot is shown only when the list reaches that rank: 2 anchors show first
        // and second only.
        if (moudleData.getOrderAnchors() != null) {
            if (moudleData.getOrderAnchors().size() >= 1) {
                rankingFirst.setImgUri(moudleData.getOrderAnchors().get(0).getAnchorImgUrl());
                rankingFirst.setVisibility(View.VISIBLE);
            } else {
                rankingFirst.setVisibility(View.GONE);
            }
            if (moudleData.getOrderAnchors().size() >= 2) {
                rankingSecond.setImgUri(moudleData.getOrderAnchors().get(1).getAnchorImgUrl());
                rankingSecond.setVisibility(View.VISIBLE);
            } else {
                rankingSecond.setVisibility(View.GONE);
            }
            if (moudleData.getOrderAnchors().size() >= 3) {
                rankingThird.setImgUri(moudleData.getOrderAnchors().get(2).getAnchorImgUrl());
                rankingThird.setVisibility(View.VISIBLE);
            } else {
                rankingThird.setVisibility(View.GONE);
            }
        }

        // Each section is hidden when its list has no items; when the ranking list is null, the
        // slots above keep their earlier state.
        svRecGoods.setVisibility(!ListUtils.isEmpty(moudleData.getGoodsItems()) ? VISIBLE : GONE);
        svRecAnchor.setVisibility(!ListUtils.isEmpty(moudleData.getRcdAnchor()) ? VISIBLE : GONE);
        layout_anchor_rank.setVisibility(ListUtils.isEmpty(moudleData.getOrderAnchors()) ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Ranking taps pick the anchor by slot index and check the list size again, so a tap
        // before data arrives, or after the list shrinks, does nothing.
        switch (v.getId()) {
            // The whole ranking block opens the full ranking screen.
            case R.id.layout_anchor_rank:
                getContext().startActivity(new Intent(getContext(), ZjAnchorOrderActivity.class));
                break;
            case R.id.ranking_first:
                if (moudleData != null && moudleData.getOrderAnchors() != null && moudleData.getOrderAnchors().size() > 0) {
                    ZjAnchorDetailActivity.start(getContext(), moudleData.getOrderAnchors().get(0).getAnchorId());
                }
                break;
            case R.id.ranking_second:
                if (moudleData != null && moudleData.getOrderAnchors() != null && moudleData.getOrderAnchors().size() > 1) {
                    ZjAnchorDetailActivity.start(getContext(), moudleData.getOrderAnchors().get(1).getAnchorId());
                }
                break;
            case R.id.ranking_third:
                if (moudleData != null && moudleData.getOrderAnchors() != null && moudleData.getOrderAnchors().size() > 2) {
                    ZjAnchorDetailActivity.start(getContext(), moudleData.getOrderAnchors().get(2).getAnchorId());
                }
                break;
        }
    }


    public void onResume(Fragment fragment) {
        // Skips when the views are not yet bound or the strip has no post box.
        if (svRecAnchor == null || svRecAnchor.getFlPostDynamic() == null) {
            return;
        }
        if (ZjBridge.instance().isLogin()) {
            //没有缓存的主播信息，或不是同一个用户时重新获取
            if (zjAnchorPrivate == null || !ZjBridge.instance().getUserId().equals(zjAnchorPrivate.getUserId())) {
                // The box stays hidden until the response confirms the user is an anchor, and the
                // poster of an earlier user is dropped.
                this.svRecAnchor.getFlPostDynamic().setVisibility(View.GONE);
                // Dropping the helper makes the next tap build one for the new anchor.
                pubDynamicOpt = null;
                //获取主播信息
                ZJApi.getAnchorIssue().subscribe(new ZjSimpleDisposableObserver<ZjAnchorPrivate>() {
                    @Override
                    public void onNext(ZjAnchorPrivate anchorPrivate) {
                        super.onNext(anchorPrivate);
                        zjAnchorPrivate = anchorPrivate;
                        if (zjAnchorPrivate == null) {
                            return;
                        }
                        // Stamped with the id of the user logged in when the response arrives;
                        // later onResume calls compare against it.
                        zjAnchorPrivate.setUserId(ZjBridge.instance().getUserId());
                        //1--认证主播
                        if (("1").equals(zjAnchorPrivate.getIsAnchor())) {
                            svRecAnchor.getFlPostDynamic().setVisibility(View.VISIBLE);
                            SimpleDraweeView headImg = svRecAnchor.getFlPostDynamic().findViewById(R.id.iv_head);
                            Util.frescoSetImageUri(headImg, zjAnchorPrivate.getAnchorLogoUrl(), R.drawable.icon_default_user);
                            headImg.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ZjAnchorDetailActivity.start(getContext(), zjAnchorPrivate.getAnchorId());
                                }
                            });
                            // Rounded background with a 4dp corner radius behind the post area.
                            Drawable inputBoxDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.bg_color_f7f7f7_white),
                                    DensityUtils.dpToPixel(getContext(), 4));
                            ViewUtils.setBackgroundDrawable(svRecAnchor.getFlPostDynamic(), inputBoxDrawable);
                            svRecAnchor.getFlPostDynamic().setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Created on the first tap and reused afterwards, bound to the
                                    // fragment and anchor of that first tap, until the user changes.
                                    if (pubDynamicOpt == null) {
                                        pubDynamicOpt = new ZjPubDynamicOpt(fragment, zjAnchorPrivate.getAnchorId()
                                                , zjAnchorPrivate.getFileDuration());
                                    }
                                    pubDynamicOpt.showSelectDlg();
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //静默失败
                    }
                });
            }
        } else {
            // Logging out clears the cache and the helper, so the next login fetches the anchor
            // info again.
            zjAnchorPrivate = null;
            pubDynamicOpt = null;
            this.svRecAnchor.getFlPostDynamic().setVisibility(View.GONE);
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are passed on only once a helper exists; before the first tap on the post box
        // they are ignored.
        if (pubDynamicOpt != null) {
            pubDynamicOpt.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void eventHandle(EventBean eventBean) {
        if (pubDynamicOpt != null) {
            pubDynamicOpt.eventHandle(eventBean);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before initView, which uses the bound fields.
        ButterKnife.bind(this, this);
        initView();
    }
}
