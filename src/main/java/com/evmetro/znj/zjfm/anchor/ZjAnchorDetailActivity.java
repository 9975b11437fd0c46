/*
 * Shows one anchor's page. onCreate fetches the anchor's profile for the current user, and only
 * when a non-null profile arrives does initData fill the header, build the four-tab pager and wire
 * the page-change listener. curFragment is set by the pager adapter and the page listener and read
 * by the app-bar offset listener, which switches that page's pull-to-refresh mode as the header
 * expands or collapses. A bottom comment fragment is created on the first showOrHideComment call;
 * clickReply opens it for one post, and a successful send refreshes the dynamic tab and hides the
 * bar again.
 */
package com.evmetro.znj.zjfm.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.anchor.fragment.ZjAnchorDataFragment;
import com.evmetro.znj.zjfm.anchor.fragment.ZjAnchorDynamicFragment;
import com.evmetro.znj.zjfm.anchor.fragment.ZjAnchorProgramFragment;
import com.evmetro.znj.zjfm.anchor.fragment.ZjRcdGoodsFragment;
import com.evmetro.znj.zjfm.bean.ZjAnchorMsg;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.custom.ZjAppBarTop;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.evmetro.znj.zjfm.view.ZjToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 主播页
 */
public class ZjAnchorDetailActivity extends BaseZJActivity {

    /**
     * ZjAnchorDetailActivity_ViewBinding assigns these view fields from the layout and sets them
     * back to null in unbind; onCreate uses mZjToolbar right after super.onCreate, so they must be
     * bound by then.
     */
    TabLayout mTab;
    ViewPager mVp;
    AppBarLayout mAppBarLayout;
    ZjToolbar mZjToolbar;

    SimpleDraweeView ivLogo;
    SimpleDraweeView iv_head_bg;//头部背景
    TextView tv_compere_introduce;
    TextView tv_name;
    TextView tv_anchor_fans_num;
    AwesomeTextView tv_attention;
    FrameLayout layoutBottom;
    View layout_top_info;
    private ZjAppBarTop zjAppBarTop;

    /**
     * Read from the "anchorId" extra that start puts in; used for the profile fetch, the share
     * link and every tab fragment.
     */
    private String anchorId;//主播id
    /**
     * Null until the profile fetch delivers a non-null item, so share, follow and head clicks
     * check it first; its isFans flag is "Y" for a fan and is flipped locally after a successful
     * follow call.
     */
    private ZjZhuBoItem zhuBoItem;
    /**
     * Each of these four is assigned when the adapter's getItem builds its page, and
     * onPageSelected copies the matching one into curFragment.
     */
    private ZjRcdGoodsFragment rcdGoodsFragment;
    private ZjAnchorProgramFragment programFragment;
    private ZjAnchorDataFragment dataFragment;
    private ZjAnchorDynamicFragment dynamicFragment;
    private ZjCommentFragment commentFragment;
    /**
     * The page whose refresh list the offset listener drives; setPrimaryItem and onPageSelected
     * keep it current.
     */
    private BaseZJRefreshFragment curFragment;
    /**
     * The post being answered; clickReply sets it, a successful send clears it, and onSend does
     * nothing while it is null.
     */
    private ZjAnchorMsg replyPost;

    public static void start(Context context, String anchorId) {
        Intent intent = new Intent(context, ZjAnchorDetailActivity.class);
        // The key must match the one onCreate reads back.
        intent.putExtra("anchorId", anchorId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_anchor_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        anchorId = getIntent().getStringExtra("anchorId");

        mZjToolbar.setBackListener(view -> finish());
        mZjToolbar.setShareClickListener(view -> {
            // Share clicks before the profile has loaded are ignored, because title, description
            // and image all come from it.
            if (zhuBoItem == null) return;
            String title = zhuBoItem.getAnchorName();
            String descrip = zhuBoItem.getAnchorDesc();
            String url = ShareUtil.getZjfmShareUrl(ShareEnum.PERSONAL_ANCHOR_USERINFO, anchorId);
            ShareUtil.getInstance().showShareDialog(this, title, descrip, url, zhuBoItem.getAnchorShareImgUrl());
        });

        //加载主播信息
        addSubscribe(ZJApi.getAnchorInfo(anchorId, ZjBridge.instance().getUserId())
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<ZjZhuBoItem>() {
                    @Override
                    public void onNext(ZjZhuBoItem zjZhuBoItem) {
                        super.onNext(zjZhuBoItem);
                        // A null item is skipped, so the header stays empty and the pager is never
                        // built.
                        if (zjZhuBoItem != null) {
                            zhuBoItem = zjZhuBoItem;
                            initData();
                        }
                    }
                }));

        // Maps header position to refresh mode: offset 0 (fully expanded) allows pull from the
        // start, an offset at or past the total scroll range (collapsed) allows pull from the end,
        // and anything between disables pulling. With a range of 300, offset -150 gives DISABLED.
        // Each branch also checks the current mode, so the mode is set only when it changes, not
        // on every offset callback.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Null until the pager shows its first page.
                if (curFragment == null) return;
                // A page may have no refresh list, and then there is nothing to switch.
                if (curFragment.getRefreshList() == null) return;
                if (offset == 0
                        && curFragment.getRefreshList().getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
                    //展开状态
                    curFragment.getRefreshList().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()
                        && curFragment.getRefreshList().getMode() != PullToRefreshBase.Mode.PULL_FROM_END) {
                    //折叠状态
                    curFragment.getRefreshList().setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else if (offset != 0 && Math.abs(offset) < appBarLayout.getTotalScrollRange()
                        && curFragment.getRefreshList().getMode() != PullToRefreshBase.Mode.DISABLED) {
                    //中间状态
                    curFragment.getRefreshList().setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
        });
    }

    public ZjZhuBoItem getZhuBoItem() {
        return zhuBoItem;
    }

    /**
     * Four fixed tabs; the title order must match the positions handled in getItem and
     * onPageSelected.
     */
    public class CompereStationAdapter extends FragmentPagerAdapter {

        ArrayList<String> mTilte = new ArrayList<>();

        public CompereStationAdapter(FragmentManager fm) {
            super(fm);
            mTilte.add("圈子");
            mTilte.add("有货");
            mTilte.add("声优");
            mTilte.add("密界");
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTilte.get(position);
        }


        @Override
        public Fragment getItem(int position) {
            // Positions 1 to 3 build a new fragment on each call and overwrite their field;
            // position 0, and any position not listed, reuses dynamicFragment once it exists.
            // FragmentPagerAdapter calls getItem only when no fragment is already stored for that
            // position.
            switch (position) {
                case 1:
                    rcdGoodsFragment = ZjRcdGoodsFragment.newInstance("1", anchorId, "");
                    return rcdGoodsFragment;
                case 2:
                    programFragment = ZjAnchorProgramFragment.newInstance(anchorId);
                    return programFragment;
                case 3:
                    dataFragment = ZjAnchorDataFragment.newInstance(anchorId);
                    return dataFragment;
                default:
                    if (dynamicFragment == null) {
                        dynamicFragment = ZjAnchorDynamicFragment.newInstance(anchorId);
                    }
                    return dynamicFragment;
            }
        }

        /** A page restored after a recreation comes back without getItem; the dynamic tab is kept. */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object page = super.instantiateItem(container, position);
            // The dynamic tab sits at position 0, so this cast matches what getItem returns there.
            if (position == 0) dynamicFragment = (ZjAnchorDynamicFragment) page;
            return page;
        }

        /** The page shown, the first one included, whose page-change callback never comes. */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The cast requires every page to extend BaseZJRefreshFragment.
            curFragment = (BaseZJRefreshFragment) object;
        }

        @Override
        public int getCount() {
            return mTilte.size();
        }
    }

    /**
     * 关注或取消关注主播
     */
    public void clickFocus() {
        // The login check comes first, so a guest is sent to login even before the profile has
        // loaded.
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(this);
            return;
        }
        if (zhuBoItem == null) return;

        // The flag sent is "1" when isFans is currently "Y" and "0" otherwise, so each call asks
        // for the opposite of the current state.
        addSubscribe(ZJApi.setFocusStatus(ZjBridge.instance().getUserId(), zhuBoItem.getAnchorId(), "Y".equals(zhuBoItem.getIsFans()) ? "1" : "0")
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        // Local state changes only when the server reports success; for example
                        // "N" becomes "Y", the button is selected and reads 已关注, and the toast
                        // says 关注成功！.
                        if (success) {
                            zhuBoItem.setIsFans("Y".equals(zhuBoItem.getIsFans()) ? "N" : "Y");
                            tv_attention.setSelected("Y".equals(zhuBoItem.getIsFans()));
                            tv_attention.setText("Y".equals(zhuBoItem.getIsFans()) ? "已关注" : "+关注");
                            ToastUtil.showShortToast("Y".equals(zhuBoItem.getIsFans()) ? "关注成功！" : "取消关注！");
                        }
                    }
                }));
    }

    public void clickHead() {
        // Head clicks before the profile has loaded do nothing; the info page gets the loaded item
        // itself.
        if (zhuBoItem != null)
            ZjAnchorInfoActivity.start(this, zhuBoItem);
    }

    /**
     * 回复贴子
     */
    public void clickReply(ZjAnchorMsg msg) {
        // Showing the bar first creates commentFragment if needed, so the hint below can be set.
        showOrHideComment(true);
        replyPost = msg;
        if (commentFragment != null) {
            commentFragment.setTxtHint("回复：" + msg.getAnchorName(), true);
        }
    }

    /**
     * The fragment and its callback are set up only on the first call; later calls just toggle the
     * bar and tell the dynamic tab.
     */
    private void showOrHideComment(boolean isShow) {
        if (commentFragment == null) {
            // After a recreation the comment fragment the system restored is taken up again.
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.layout_act_bottom);
            commentFragment = restored != null ? (ZjCommentFragment) restored : ZjCommentFragment.instance();
            commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
                @Override
                public void onSend(String msg, List<String> imgs, boolean lightning) {
                    // A send with no post chosen through clickReply is dropped.
                    if (replyPost == null) return;

                    // The post's news id is turned into a string by concatenation.
                    addSubscribe(ZJApi.postAchorDoComment(replyPost.getNewsId() + "",
                            msg, imgs, lightning ? "Y" : "N", ZjBridge.instance().getUserId())
                            .compose(RxUtil.applyLoadingIndicator(ZjAnchorDetailActivity.this))
                            .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjAnchorDetailActivity.this) {
                                @Override
                                public void onNext(Boolean success) {
                                    super.onNext(success);
                                    // On success the dynamic tab reloads to show the reply, the
                                    // reply target is cleared, the input and hint go back to the
                                    // default, and the bar is hidden.
                                    if (success) {
                                        if (dynamicFragment != null) {
                                            dynamicFragment.refreshData();
                                        }
                                        //重置回复对象
                                        replyPost = null;
                                        if (commentFragment != null) {
                                            commentFragment.reset();
                                            commentFragment.setTxtHint("发表评论", false);
                                        }
                                        showOrHideComment(false);
                                    }
                                }
                            }));
                }


                @Override
                public void onLayoutFold(boolean isExpand) {

                }
            });
            // A restored fragment is already attached, so only a new one is added;
            // commitAllowingStateLoss lets the commit go through even after state has been saved.
            if (restored == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.layout_act_bottom, commentFragment).commitAllowingStateLoss();
            }
        }

        if (isShow) {
            layoutBottom.setVisibility(View.VISIBLE);
        } else {
            layoutBottom.setVisibility(View.GONE);
        }
        //回调到动态页面
        if (dynamicFragment != null) {
            // The dynamic tab is told about every show and hide, so it can adjust to the bar.
            dynamicFragment.onCmtLayoutVisiable(isShow);
        }
    }

    /**
     * Runs only after a non-null profile is stored, since every line below reads zhuBoItem.
     */
    private void initData() {
        zjAppBarTop = new ZjAppBarTop(mContext, mZjToolbar);
        zjAppBarTop.initAppbarLayoutLis(mAppBarLayout);
        //加载头像
        ivLogo.setImageURI(zhuBoItem.getAnchorLogoUrl());
        tv_compere_introduce.setText(zhuBoItem.getAnchorDesc());
        tv_name.setText(zhuBoItem.getAnchorName());
        // A count of 12 shows as "12人关注TA".
        tv_anchor_fans_num.setText(zhuBoItem.getFansCnt() + "人关注TA");
        tv_attention.setSelected("Y".equals(zhuBoItem.getIsFans()));
        tv_attention.setText("Y".equals(zhuBoItem.getIsFans()) ? "已关注" : "+关注");
        // The logo image is reused as the header background.
        Util.loadImage(zhuBoItem.getAnchorLogoUrl(), iv_head_bg, 2, 10);

        CompereStationAdapter adapter = new CompereStationAdapter(getSupportFragmentManager());
        mVp.setAdapter(adapter);
        // A limit of 3 keeps all four pages alive, so each page's fragment is built once while
        // this adapter lives and the fields above stay valid.
        mVp.setOffscreenPageLimit(3);
        mTab.setupWithViewPager(mVp);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any tab change hides the comment bar.
                showOrHideComment(false);
                // This mapping mirrors the positions in getItem; position 0 and any other position
                // go to the dynamic tab.
                switch (position) {
                    case 1:
                        curFragment = rcdGoodsFragment;
                        break;
                    case 2:
                        curFragment = programFragment;
                        break;
                    case 3:
                        curFragment = dataFragment;
                        break;
                    default:
                        curFragment = dynamicFragment;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
