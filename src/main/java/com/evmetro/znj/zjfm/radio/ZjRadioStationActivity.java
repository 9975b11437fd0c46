/*
 * Shows one radio station: its header, a collect toggle, a share action and four tabbed lists.
 * onCreate sends two requests for the bcId taken from the launch intent. Play info starts the
 * station's audio unless the player already holds the same audio id. Station info fills the header
 * and only then builds the pager. curFragment follows the selected tab so the app-bar offset
 * listener can switch that tab's pull-to-refresh mode. The comment bar under the interaction tab
 * shares replyPost with clickReply. Back navigation stops the audio if it is still this station's,
 * and onResume starts it again when the player has moved to other audio.
 */
package com.evmetro.znj.zjfm.radio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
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
import com.evmetro.znj.zjfm.anchor.fragment.ZjRcdGoodsFragment;
import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;
import com.evmetro.znj.zjfm.bean.ZjProgrameInfo;
import com.evmetro.znj.zjfm.bean.ZjQuestionItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.custom.ZjRadioStationTop;
import com.evmetro.znj.zjfm.radio.fragment.ZjRadioProgramFragment;
import com.evmetro.znj.zjfm.radio.fragment.ZjRadioQTListFragment;
import com.evmetro.znj.zjfm.radio.fragment.ZjRadioTopicFragment;
import com.evmetro.znj.zjfm.view.ExpandableTextView;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;
import com.evmetro.znj.zjfm.view.ZjToolbar;

import butterknife.BindView;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * ****电台节目****
 */

public class ZjRadioStationActivity extends BaseZJActivity {
    @BindView(R.id.mTab)
    TabLayout mTab;

    @BindView(R.id.mVp)
    ViewPager mVp;

    @BindView(R.id.iv_head)
    SimpleDraweeView iv_head;

    @BindView(R.id.tv_bc_name) TextView tv_bc_name;

    @BindView(R.id.tv_bc_anchor) TextView tv_bc_anchor;

    @BindView(R.id.tv_bc_desc)
    public ExpandableTextView tv_bc_desc;

    @BindView(R.id.iv_head_bg)
    SimpleDraweeView iv_head_bg;

    public @BindView(R.id.app_bar_layout) AppBarLayout mAppBarLayout;

    @BindView(R.id.mIvArrow) public ImageView mIvArrow;

    @BindView(R.id.mZjToolbar) public ZjToolbar mZjToolbar;

    @BindView(R.id.mTvCollect) public TextView mTvCollect;

    @BindView(R.id.layout_bottom)
    FrameLayout layoutBottom;

    private ZjRadioStationTop radioStationTop;

    /**
     * This value is read from the "bcId" intent extra and is used as the key for every request and
     * child fragment.
     */
    private String bcId;

    private ZjCommentFragment commentFragment;

    /**
     * clickReply sets this to the post being answered. It is cleared when the comment layout
     * reports visible. onSend only posts while it is null.
     */
    private ZjQuestionItem replyPost;

    /**
     * This stays null until getBcInfo answers. Share and collect do nothing while it is null.
     */
    private ZjProgrameInfo zjProgrameInfo;

    private ZjRadioQTListFragment qtListFragment;

    /**
     * This holds the tab whose refresh list follows the app-bar offset. It is null when the
     * selected page has no matching field.
     */
    private BaseZJRefreshFragment curFragment;

    private Disposable timer;

    /**
     * This is kept only when the play info has at least one audio URL. Otherwise it is null, and
     * stopLive and onResume do nothing.
     */
    private ZjProgramPlayItem radioPlayItem;

    private ZjRadioProgramFragment programFragment;

    private ZjRadioTopicFragment topicFragment;

    private ZjRcdGoodsFragment goodsFragment;

    /**
     * @param activity 上下文
     * @param bcId     电台id
     */
    public static void start(Context activity, String bcId) {
        Intent intent = new Intent(activity, ZjRadioStationActivity.class);
        // The key must match the getStringExtra call in onCreate.
        intent.putExtra("bcId", bcId);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_radio_station);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        radioStationTop = new ZjRadioStationTop(this);

        bcId = getIntent().getStringExtra("bcId");
        // 检查播放
        addSubscribe(ZJApi.getBcPlayInfo(bcId, "", ZjBridge.instance().getUserId())
                          .subscribeWith(new SimpleDisposableObserver<ZjProgramPlayItem>() {
                              @Override
                              public void onNext(ZjProgramPlayItem response) {
                                  super.onNext(response);
                                  radioPlayItem = response;
                                  // Play info without any audio URL is discarded, so no playback
                                  // is managed for this screen.
                                  if (radioPlayItem != null
                                      && radioPlayItem.getAudioPlayUrl() != null
                                      && radioPlayItem.getAudioPlayUrl().size() > 0) {
                                      radioPlayItem.setAudioPageType(4);
                                      radioPlayItem.setBcId(bcId);
                                      // The audio ids are compared so that re-entering a station
                                      // that is already playing does not restart its stream from
                                      // position 0.
                                      if (!isCurItemInPlaying()) {
                                          ZjRadioPlayManager.getInstance().startNewAudio(radioPlayItem, 0);
                                      }
                                  }
                                  else {
                                      radioPlayItem = null;
                                  }
                              }
                          }));

        // 加载电台信息
        addSubscribe(ZJApi.getBcInfo(bcId)
                          .compose(RxUtil.<ZjProgrameInfo>applyLoadingIndicator(this))
                          .subscribeWith(new SimpleDisposableObserver<ZjProgrameInfo>(this) {
                              @Override
                              public void onNext(ZjProgrameInfo response) {
                                  super.onNext(response);
                                  zjProgrameInfo = response;
                                  refreshUi();
                              }
                          }));

        mZjToolbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back button stops playback before finishing, the same way the system
                // back button does through onBackPressed.
                stopLive();
                finish();
            }
        });

        mZjToolbar.setShareClickListener(view -> {
            // Share needs the loaded name, description and image, so it is ignored until station
            // info has arrived.
            if (zjProgrameInfo == null){
                return;
            }
            String title = zjProgrameInfo.getBcName();
            String desc = zjProgrameInfo.getBcDesc();
            String url = ShareUtil.getZjfmShareUrl(ShareEnum.RADIO_PROGRAM_DETAIL, bcId);
            ShareUtil.getInstance().showShareDialog(this, title, desc, url, zjProgrameInfo.getBcImgUrl());
        });

        mZjToolbar.setShowPlay(false);

        // verticalOffset is 0 when the bar is fully expanded and reaches -totalScrollRange when it
        // is fully collapsed. Fully expanded allows pull-down refresh, fully collapsed allows
        // pull-up loading, and any position in between disables both. For example, with a range of
        // 600, an offset of -300 gives DISABLED and -600 gives PULL_FROM_END. Each mode is set
        // only when it differs from the current one.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (curFragment != null && curFragment.getRefreshList() != null) {
                    if (verticalOffset == 0
                        && curFragment.getRefreshList().getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
                        curFragment.getRefreshList().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()
                             && curFragment.getRefreshList().getMode() != PullToRefreshBase.Mode.PULL_FROM_END) {
                        curFragment.getRefreshList().setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }
                    else if (verticalOffset != 0
                             && Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()
                             && curFragment.getRefreshList().getMode() != PullToRefreshBase.Mode.DISABLED) {
                        curFragment.getRefreshList().setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                }
            }
        });
    }

    /**
     * This runs only from the station-info callback, so zjProgrameInfo is non-null here. Each call
     * builds a new adapter and adds another page listener.
     */
    private void refreshUi() {
        iv_head.setImageURI(zjProgrameInfo.getBcImgUrl());
        tv_bc_name.setText(zjProgrameInfo.getBcName());
        tv_bc_anchor.setText("主播：" + zjProgrameInfo.getAnchorName());
        tv_bc_desc.setText(zjProgrameInfo.getBcDesc());

        // An isMine value of "Y" marks the station as collected. The selected state then drives
        // both the label and the left icon.
        mTvCollect.setSelected("Y".equals(zjProgrameInfo.getIsMine()));
        mTvCollect.setText(mTvCollect.isSelected() ? "已收藏" : "收藏");
        DrawableUtils.setTextViewLeftDrawable(mTvCollect, mTvCollect.isSelected() ? R.drawable.zjfm_radio_collect_yes :
            R.drawable.zjfm_radio_collect_no);

        Util.loadImage(zjProgrameInfo.getBcImgUrl(), iv_head_bg, 2, 10);

        // The adapter is created after station info has loaded so the review tab title can include
        // the play-list count.
        RadioStationAdapter adapter = new RadioStationAdapter(getSupportFragmentManager());
        mVp.setAdapter(adapter);
        // A limit of 4 keeps all four pages attached, so the fragment fields set in getItem keep
        // referring to live pages.
        mVp.setOffscreenPageLimit(4);
        mTab.setupWithViewPager(mVp);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the interaction tab (position 0) shows the comment bar. Other tabs hide it
                // without removing the fragment.
                if (position == 0) {
                    showOrHideComment(true);
                }
                else {
                    showOrHideComment(false);
                }

                // These fields are assigned in getItem. One can still be null if its page has not
                // been created yet, and the offset listener checks for that.
                switch (position) {
                    case 0:
                        curFragment = qtListFragment;
                        break;
                    case 1:
                        curFragment = goodsFragment;
                        break;
                    case 2:
                        curFragment = programFragment;
                        break;
                    case 3:
                        curFragment = topicFragment;
                        break;
                    default:
                        curFragment = null;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 默认选中问答Fragment
        showOrHideComment(true);
        curFragment = qtListFragment;
    }

    /**
     * Users who are not logged in are sent to login instead. The request carries the state before
     * the toggle: "1" when currently collected, "0" otherwise. The label and icon flip only once
     * onNext arrives.
     */
    public void clickCollect() {
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(this);
            return;
        }

        if (zjProgrameInfo != null) {
            // 提交后台
            addSubscribe(ZJApi.setCollectStatus(bcId, "1", mTvCollect.isSelected() ? "1" : "0")
                              .compose(RxUtil.<Boolean>applyLoadingIndicator(this))
                              .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                  @Override
                                  public void onNext(Boolean response) {
                                      super.onNext(response);
                                      // The flip happens in onNext whatever the Boolean value. The
                                      // toast wording follows the new state.
                                      mTvCollect.setSelected(!mTvCollect.isSelected());
                                      mTvCollect.setText(mTvCollect.isSelected() ? "已收藏" : "收藏");
                                      DrawableUtils.setTextViewLeftDrawable(mTvCollect, mTvCollect.isSelected() ?
                                          R.drawable.zjfm_radio_collect_yes :
                                          R.drawable.zjfm_radio_collect_no);
                                      ToastUtil.showShortToast(mTvCollect.isSelected() ? "添加收藏成功！" : "取消收藏！");
                                  }
                              }));
        }
    }

    /**
     * The comment fragment is created and added to layout_bottom only once, on the first show.
     * Hiding only sets the container to GONE, so text already typed and the callback state survive
     * tab switches.
     */
    private void showOrHideComment(boolean show) {
        if (show) {
            layoutBottom.setVisibility(View.VISIBLE);
            if (commentFragment == null) {
                commentFragment = ZjCommentFragment.instance();
                commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
                    // Each callback instance keeps its own content type, starting at "1". A type
                    // of "2" switches the hint to posting, and any other value switches it to
                    // commenting.
                    private String cmtContentType = "1";

                    @Override
                    public void onSwitchCmtType(String cmtContentType) {
                        super.onSwitchCmtType(cmtContentType);
                        this.cmtContentType = cmtContentType;
                        if ("2".equals(this.cmtContentType)) {
                            if (commentFragment != null) {
                                commentFragment.setTxtHint("发帖", false);
                            }
                        }
                        else {
                            if (commentFragment != null) {
                                commentFragment.setTxtHint("发表评论", false);
                            }
                        }
                    }

                    @Override
                    public void onLayoutFold(boolean visible) {
                        // Becoming visible resets the bar to a fresh post: the reply target is
                        // dropped and the hint matching the current content type is restored.
                        if (visible) {
                            replyPost = null;
                            if ("2".equals(this.cmtContentType)) {
                                if (commentFragment != null) {
                                    commentFragment.setTxtHint("发帖", false);
                                }
                            }
                            else {
                                if (commentFragment != null) {
                                    commentFragment.setTxtHint("发表评论", false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onSend(String content, List<String> picList, boolean synCircle) {
                        // While a reply target is set, onSend sends nothing from this class.
                        if (replyPost == null) {
                            // 提交后台
                            addSubscribe(ZJApi.postAskQt(bcId, ZjBridge.instance().getUserId(), content, synCircle ? "Y"
                                                                                                                   : "N",
                                cmtContentType, picList)
                                              .compose(RxUtil.<Boolean>applyLoadingIndicator(ZjRadioStationActivity.this))
                                              .subscribeWith(new SimpleDisposableObserver<Boolean>(
                                                  ZjRadioStationActivity.this) {
                                                  @Override
                                                  public void onNext(Boolean response) {
                                                      super.onNext(response);
                                                      // A true response refreshes the question list and
                                                      // clears the input. False leaves both unchanged.
                                                      if (response) {
                                                          // 刷新
                                                          if (qtListFragment != null) {
                                                              qtListFragment.refreshData();
                                                          }
                                                          // 恢复发表输入框为未输入状态
                                                          if (commentFragment != null) {
                                                              commentFragment.reset();
                                                          }
                                                      }
                                                  }
                                              }));
                        }
                    }
                });
                commentFragment.setSupportSwitchCmtType(true);

                getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_bottom, commentFragment).commitAllowingStateLoss();
            }
        }
        else {
            layoutBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // stopLive runs after the activity has started finishing, so playback ends on system back
        // as well.
        stopLive();
    }

    private void stopLive() {
        // Playback is stopped only when the player is still on this station's audio. Audio started
        // elsewhere is left alone.
        if (radioPlayItem != null && isCurItemInPlaying()) {
            ZjRadioPlayManager.getInstance().stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user returns from a screen that played other audio, the station stream is
        // restarted from position 0. Before play info arrives, radioPlayItem is null and nothing
        // starts.
        if (radioPlayItem != null && !isCurItemInPlaying()) {
            ZjRadioPlayManager.getInstance().startNewAudio(radioPlayItem, 0);
        }
    }

    /**
     * TextUtils.equals compares the two audio play ids. It is null-safe and treats two null ids as
     * equal.
     */
    private boolean isCurItemInPlaying() {
        return radioPlayItem != null && ZjRadioPlayManager.getInstance().getPlayItem() != null
               && TextUtils.equals(radioPlayItem.getAudioPlayId(), ZjRadioPlayManager.getInstance().getPlayItem().getAudioPlayId());
    }

    /**
     * The reply is ignored until the comment bar has been created. The hint shows the author's
     * name and marks the input, and replyPost is stored so that the next fold-visible event clears
     * it.
     */
    public void clickReply(ZjQuestionItem replyPost) {
        if (commentFragment != null) {
            commentFragment.setTxtHint("回复：" + replyPost.getUserName(), true);
            ZjRadioStationActivity.this.replyPost = replyPost;
        }
    }

    public class RadioStationAdapter extends FragmentPagerAdapter {
        /**
         * The four titles fix the page count returned by getCount, so positions run from 0 to 3.
         */
        ArrayList<String> mTilte = new ArrayList<>();

        public RadioStationAdapter(FragmentManager fm) {
            super(fm);

            mTilte.add("互动");
            mTilte.add("爆品");
            // With a play-list count of 12 the title reads "回顾(12)". Without station info it is
            // just "回顾".
            mTilte.add(zjProgrameInfo != null ? "回顾(" + zjProgrameInfo.getBcPlayListCnt() + ")" :
                "回顾");
            mTilte.add("话题");
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTilte.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // The question list fragment is reused once it exists. The other tabs get a
                    // new instance on every getItem call, and that call replaces the field.
                    if (qtListFragment == null) {
                        qtListFragment = ZjRadioQTListFragment.newInstance(bcId);
                    }
                    return qtListFragment;
                case 1:
                    goodsFragment = ZjRcdGoodsFragment.newInstance("0", bcId, "");
                    return goodsFragment;
                case 2:
                    programFragment = ZjRadioProgramFragment.newInstance(bcId);
                    return programFragment;
                case 3:
                    topicFragment = ZjRadioTopicFragment.newInstance(bcId);
                    return topicFragment;
                default:
                    return ZjRadioTopicFragment.newInstance("27");
            }
        }

        @Override
        public int getCount() {
            return mTilte.size();
        }
    }
}
