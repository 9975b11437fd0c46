/*
 * Plays one episode of an album and shows its comments, with a bottom input fragment for posting
 * new comments or replies. The intent supplies the album and episode ids, and episode data arrives
 * through getData, which fills the header, play control and comment count in refreshView.
 * sendPostRequest chooses between a reply and a new comment by the isReply flag: replyHandler sets
 * it, while folding the input or a successful send clears it, and resetView then reloads the
 * comment page kept in curPager. Selecting another play item, or event code 5, reloads the comment
 * list for the current ids. The app bar offset switches the list's pull-to-refresh mode between
 * start, end and disabled.
 */
package com.evmetro.znj.zjfm.choice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;
import com.evmetro.znj.zjfm.bean.ZjEpisodeModule;
import com.evmetro.znj.zjfm.bean.ZjQuestionItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.custom.ZjAppBarTop;
import com.evmetro.znj.zjfm.radio.custom.ZjProgramPlayControl;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.evmetro.znj.zjfm.view.ZjToolbar;

import java.util.List;

public class ZjChoiceAudioDetailActivity extends BaseZJActivity {
    /**
     * True while the input is aimed at the comment in postId; sendPostRequest reads it to pick the
     * reply request over the new-comment request.
     */
    private boolean isReply = false;
    private String postId;
    /**
     * Comment page reloaded after a send; it starts at 1 and replyHandler replaces it with the
     * page of the comment being answered.
     */
    private int curPager = 1;
    private ZjCommentFragment commentFragment;
    private ZjChoiceCommentListFragment commentListFragment;
    ZjProgramPlayControl playControl;
    ContentFrameLayout mFrameLayout;
    SimpleDraweeView picIv;
    FrameLayout layoutBottom;
    TextView playNum;
    TextView mTvCurTime;
    TextView mTvTotalTime;
    public ZjToolbar mZjToolbar;
    public AppBarLayout mAppBarLayout;
    SimpleDraweeView headView;

    private ZjEpisodeModule zjEpisodeModule;
    private String albumId;
    private String episodeId;
    private ZjEpisodeItem curEpsItem;

    /**
     * The extra keys must match the ones parseIntent reads; either id may be null if a caller
     * passes null.
     */
    public static void start(Context context, String albumId, String episodeId) {
        Intent intent = new Intent(context, ZjChoiceAudioDetailActivity.class);
        intent.putExtra("albumId", albumId);
        intent.putExtra("episodeId", episodeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseIntent must run before initViews, because initViews hands albumId and episodeId to
        // the comment list fragment it creates.
        new ZjAppBarTop(ZjChoiceAudioDetailActivity.this, mZjToolbar).initAppbarLayoutLis(mAppBarLayout);
        parseIntent();
        initViews();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void eventHandle(EventBean bean) {
        super.eventHandle(bean);
        // Event code 5 makes the list refetch its comments for the current episodeId and albumId,
        // the same reload selectPlayItem performs.
        if (bean.getEventCode() == 5) {//精选评论
            commentListFragment.setDataResource(1);
            commentListFragment.refreshData(episodeId, albumId);
        }
    }

    /**
     * Needs zjEpisodeModule and its episode item to be non-null; getData stores the module before
     * calling this, and the share listener is the only place that checks for null.
     */
    private void refreshView() {
        ZjEpisodeItem episodeItem = zjEpisodeModule.getZjEpisodeItem();
        mZjToolbar.setTitleText(zjEpisodeModule.getZjEpisodeItem().getEpisodeName());

        picIv.setImageURI(zjEpisodeModule.getZjEpisodeItem().getEpisodeImgUrl());
        Util.loadImage(zjEpisodeModule.getZjEpisodeItem().getEpisodeImgUrl(), headView,
                2,
                10);
        boolean isFavorite = "Y".equals(episodeItem.getIsFavorite());

        playControl.setCollectStatus(isFavorite);
        playControl.setOtherOptView(mTvCurTime, mTvTotalTime);

        // Each playlist episode is stamped with this page's album id so items picked from the play
        // control carry it.
        if (zjEpisodeModule.getEpisodeItems() != null) {
            for (ZjEpisodeItem episode : zjEpisodeModule.getEpisodeItems()) {
                episode.setAlbumId(albumId);
            }
        }

        commentListFragment.setCommentNum(episodeItem.getPostNum());
        commentListFragment.setCommentDesc(episodeItem.getEpisodeDesc());

        // The callback reacts only to the collect button; play and previous clicks fall through
        // with nothing done here.
        playControl.setInitData(this, 0, albumId, zjEpisodeModule.getEpisodeItems(), episodeId, new ZjProgramPlayControl.PlayControl() {
            @Override
            public void callback(int viewId) {
                switch (viewId) {
                    case R.id.iv_play:
                    case R.id.iv_previous:
                        break;
                    case R.id.tv_collect:
                        // A user who is not logged in is sent to the login screen and no request
                        // is made.
                        if (!ZjBridge.instance().isLogin()) {
                            NavigationUtil.toLogin(ZjChoiceAudioDetailActivity.this);
                            return;
                        }
                        TextView tvCollect = findViewById(viewId);

                        // The button's selected state picks the value: selected sends "1",
                        // unselected sends "0". The episode id comes from the item captured when
                        // refreshView ran, not from curEpsItem.
                        addSubscribe(ZJApi.setCollectStatus(episodeItem.getEpisodeId(), "3", tvCollect.isSelected() ? "1" : "0")
                                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean result) {
                                        super.onNext(result);
                                        // The state is read again when the response arrives and
                                        // the shown status is flipped: a selected button gives the
                                        // "取消收藏！" toast and the status becomes false.
                                        boolean isCollect = tvCollect.isSelected();
                                        ToastUtil.showShortToast(isCollect ? "取消收藏！" : "添加收藏成功！");
                                        playControl.setCollectStatus(!isCollect);
                                    }
                                }));
                        break;
                }
            }
        });
        // A play item already set is kept, so refreshing the view does not replace what is
        // playing.
        if (playControl.getCurPlayItem() == null){
            playControl.setCurPlayItem(episodeItem);
        }
        playNum.setText(episodeItem.getEpisodePlayCnt());
        mZjToolbar.setTitle(episodeItem.getEpisodeName());
    }

    private void parseIntent() {
        albumId = getIntent().getStringExtra("albumId");
        episodeId = getIntent().getStringExtra("episodeId");
    }

    /**
     * Stores the module first because refreshView reads it, and only then switches to the content
     * or empty view.
     */
    public void getData(ZjEpisodeModule episodeModule) {
        zjEpisodeModule = episodeModule;
        refreshView();
        showContentOrEmptyView();
    }

    /**
     * Puts the input into reply mode for this comment; the next send goes through postChoiceReply
     * with the saved postId.
     */
    protected void replyHandler(ZjQuestionItem item, int curPage) {
        isReply = true;
        postId = item.getPostId();
        String userName = "";
        // With the anonymous flag empty or not "Y", the full user name is used; "Y" with an empty
        // name also falls through to that name unchanged.
        if (!StringUtils.isEmpty(item.getIsAnonymous())) {
            if ("Y".equals(item.getIsAnonymous()) && !StringUtils.isEmpty(item.getUserName())) {
                // Anonymous names show the first character, "***", then the last character, as the
                // comment row does, e.g. "abcdef" becomes "a***f" and "a" becomes "a***a".
                userName = item.getUserName().substring(0, 1) + "***" + item.getUserName().substring
                        (item.getUserName().length() - 1, item.getUserName().length());
            } else {
                userName = item.getUserName();
            }
        } else {
            userName = item.getUserName();
        }
        commentFragment.setTxtHint("回复@" + userName, true);
        // Saved so resetView reloads the page that holds the answered comment rather than page 1.
        curPager = curPage;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_choice_audio_detail);
    }

    /**
     * The cast requires a ZjEpisodeItem; any other ZjAbsAudioPlayItem throws ClassCastException.
     * Updating episodeId makes later comments and reloads target the newly selected episode.
     */
    public void selectPlayItem(ZjAbsAudioPlayItem playItem) {
        curEpsItem = (ZjEpisodeItem) playItem;
        if (TextUtils.isEmpty(curEpsItem.getAlbumId())) {
            curEpsItem.setAlbumId(albumId);
        }
        episodeId = curEpsItem.getEpisodeId();
        commentListFragment.setDataResource(1);
        commentListFragment.refreshData(episodeId, albumId);
    }

    private void initViews() {
        // Sharing does nothing until episode data has loaded. A description over 50 characters is
        // cut to its first 50, so an 80-character text shares only its opening 50.
        mZjToolbar.setShareClickListener(view -> {
            if (zjEpisodeModule != null && zjEpisodeModule.getZjEpisodeItem() != null) {
                ZjEpisodeItem episode = zjEpisodeModule.getZjEpisodeItem();
                String shareTitle = episode.getEpisodeName();
                String desc = episode.getEpisodeDesc();
                if (!TextUtils.isEmpty(desc) && desc.length() > 50) {
                    desc = desc.substring(0, 50);
                }
                // Share content is the episode id and album id joined by a dash, for example
                // episode 12 in album 7 gives "12-7".
                String shareContent = episode.getEpisodeId() + "-" + albumId;
                String shareUrl = ShareUtil.getZjfmShareUrl(ShareEnum.CHOICE_AUDIO_PLAYING, shareContent);
                ShareUtil.getInstance().showShareDialog
                        (this,
                                shareTitle,
                                desc,
                                shareUrl, episode.getEpisodeShareImgUrl());
            }
        });
        mZjToolbar.setBackListener(v -> finish());

        layoutBottom.setVisibility(View.VISIBLE);
        // The null checks stop a second instance of each fragment from being added if initView
        // runs again; after a recreation the fragments the system restored are taken up again.
        if (commentFragment == null) {
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.layout_bottom);
            commentFragment = restored != null ? (ZjCommentFragment) restored : ZjCommentFragment.instance();
            // The callback is set whether the fragment was restored or newly made, so input events
            // from either reach this activity.
            commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
                @Override
                public void onLayoutFold(boolean isFold) {
                    // Only folding cancels reply mode and restores the default hint; unfolding
                    // changes nothing.
                    if (isFold) {
                        isReply = false;
                        if (commentFragment != null) {
                            commentFragment.setTxtHint("发表评论", false);
                        }
                    }
                }

                @Override
                public void onSend(String content, List<String> imgPaths, boolean isAnonymous) {
                    sendPostRequest(content, imgPaths, isAnonymous);
                }
            });
            if (restored == null) {
                // commitAllowingStateLoss lets the add go through even after state has been saved,
                // at the cost that the transaction may not be kept if the activity is later
                // restored.
                getSupportFragmentManager().beginTransaction().add(R.id.layout_bottom, commentFragment).commitAllowingStateLoss();
            }
        }
        if (commentListFragment == null) {
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_content);
            commentListFragment = restored != null ? (ZjChoiceCommentListFragment) restored
                    : ZjChoiceCommentListFragment.newInstance(albumId, episodeId);
            // setDataResource(1) is applied to a restored fragment too, matching the value set
            // before every reload in this activity.
            commentListFragment.setDataResource(1);
            if (restored == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.fl_content, commentListFragment).commitAllowingStateLoss();
            }
        }
        // Fully expanded (offset 0) allows pulling from the start, fully collapsed allows pulling
        // from the end, and anything between disables pulling. With a scroll range of 600, an
        // offset of -300 disables it and -600 gives PULL_FROM_END. The mode checks skip setMode
        // when the mode is already right.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset can change before the fragment's list view exists, so nothing is
                // switched until it does.
                if (commentListFragment == null || commentListFragment.getRefreshList() == null) {
                    return;
                }

                if (verticalOffset == 0
                        && commentListFragment.getRefreshList().getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
                    commentListFragment.getRefreshList().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()
                        && commentListFragment.getRefreshList().getMode() != PullToRefreshBase.Mode.PULL_FROM_END) {
                    commentListFragment.getRefreshList().setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else if (verticalOffset != 0 && Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()
                        && commentListFragment.getRefreshList().getMode() != PullToRefreshBase.Mode.DISABLED) {
                    commentListFragment.getRefreshList().setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
        });
    }

    /**
     * The anonymous choice is sent as "Y" or "N". In reply mode the request goes to the postId
     * saved by replyHandler; otherwise a new comment is posted on the current album and episode.
     */
    private void sendPostRequest(String content, List<String> imgPaths, boolean isAnonymous) {
        if (isReply) {//回复
            addSubscribe(ZJApi.postChoiceReply(postId, ZjBridge.instance().getUserId(), "1",
                    isAnonymous ? "Y" : "N", content, imgPaths)
                    .compose(RxUtil.applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean result) {
                            super.onNext(result);
                            isReply = false;
                            ToastUtil.showShortToast("回复成功！");
                            if (commentFragment != null) {
                                commentFragment.setTxtHint("发表评论", false);
                                commentFragment.reset();
                            }
                            resetView();
                        }
                    }));
        } else {//评论
            addSubscribe(ZJApi.postChoiceTopic(albumId, episodeId, content, isAnonymous ? "Y" : "N", imgPaths, ZjBridge.instance().getUserId())
                    .compose(RxUtil.applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                        @Override
                        public void onNext(Boolean result) {
                            super.onNext(result);
                            ToastUtil.showShortToast("发表评论成功！");
                            if (commentFragment != null)
                                commentFragment.reset();

                            // The count comes from the loaded episode, or 0 if none has loaded,
                            // and is written back so a second comment counts on from it: 4 shown
                            // becomes 5, then 6.
                            int num = (zjEpisodeModule == null || zjEpisodeModule.getZjEpisodeItem() == null)
                                    ? 0 : zjEpisodeModule.getZjEpisodeItem().getPostNum();
                            ++num;
                            commentListFragment.setCommentNum(num);
                            if (zjEpisodeModule != null && zjEpisodeModule.getZjEpisodeItem() != null)
                                zjEpisodeModule.getZjEpisodeItem().setPostNum(num);
                            resetView();
                        }
                    }));
        }
    }

    /**
     * Reloads curPager, which still holds the last replied comment's page if a reply came first,
     * then clears reply mode, the hint and the anonymous option so the next send starts as a plain
     * comment.
     */
    private void resetView() {
        commentListFragment.setCurPageIndex(curPager);
        commentListFragment.fetchData(curPager);
        isReply = false;
        commentFragment.setTxtHint("发表评论", false);
        commentFragment.setIsAnonymous(false);
    }
}
