/*
 * Plays one video episode of an album and shows its post list, with a header that shows the
 * current episode and a picker for the album's episodes, plus a bottom input fragment for writing
 * new posts or replies. The episode-detail request drives everything: its response sets the
 * current episode, loads the player URL and then fetches page 1 of posts. Picking an episode in
 * the header re-runs that detail request. The reply state (isReply and postId) is set by the
 * adapter's reply action, cleared by folding the input or by a successful reply, and read by
 * postRequest to choose between the reply and new-topic endpoints. The FM radio is paused while
 * this screen lives and resumed when it is destroyed.
 */
package com.evmetro.znj.zjfm.video_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.player.ZnjVideoController;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;
import com.evmetro.znj.zjfm.bean.ZjQuestionItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.evmetro.znj.zjfm.view.ZjEventCode;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;
import com.evmetro.znj.zjfm.view.ZjToolbar;

import java.util.List;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZJVideoDetailActivity extends BaseZJRefreshActivity {
    @BindView(R.id.ijk_video_view)
    IjkVideoView ijkVideoView;
    @BindView(R.id.zj_tool_bar)
    ZjToolbar zjToolbar;
    /**
     * Created once by showCommentFragment; later uses still null-check it.
     */
    private ZjCommentFragment commentFragment;
    private String albumId;
    /**
     * Id of the post being answered; set by the reply action and only read while isReply is true.
     */
    private String postId;
    /**
     * Current episode id, replaced by each detail response and by the header picker; sent with
     * post-list and new-topic requests.
     */
    private String eposideId;
    private ZJVideoDetaiHead headView;
    /**
     * Sent to the post-list request as a string ("0" or "1"); events set it to 0 or 1, and every
     * detail response overwrites it with the header's sort type.
     */
    private int sortType = 1;
    /**
     * When true, the next send goes to the reply endpoint instead of creating a new topic.
     */
    private boolean isReply = false;
    /**
     * May come from the intent, then is replaced by each detail response or picker choice; share
     * and post-count updates read it.
     */
    private ZjEpisodeItem episodeItem;

    /**
     * Puts only the album and episode ids in the intent, so parseIntent falls back to the
     * "episodeId" string extra.
     */
    public static void start(Context context, String id, String episodeId) {
        Intent intent = new Intent(context, ZJVideoDetailActivity.class);
        intent.putExtra("albumId", id);
        intent.putExtra("episodeId", episodeId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_choice_video_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so albumId and eposideId are already filled when the base
        // class sets up.
        parseIntent();
        super.onCreate(savedInstanceState);
        initViews();
        // The detail and episode-list requests run independently; the detail response is what
        // triggers the first fetchData(1).
        sendGetEpisoDetail();
        showCommentFragment();
        sendGetEpisodeList();
        // Registers for receiveEvent, which changes the sort order and reloads posts.
        EventBusUtil.register(this);
        //播放选精视频 暂停fm直播
        ZjRadioPlayManager.getInstance().autoPause();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjMsgCmtsAdapter();
    }

    @Override
    public void fetchData(int page) {
        // Requests the given page for the current album, episode and sort type, then hands the
        // list to fetchResult and toggles between the list and the empty view.
        addSubscribe(ZJApi.getChoicePostList(page, albumId, eposideId, sortType + "")
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjQuestionItem>>() {
                    @Override
                    public void onNext(List<ZjQuestionItem> itemList) {
                        super.onNext(itemList);
                        fetchResult(itemList);
                        showContentOrEmptyView();
                    }
                }));
    }


    private void initViews() {
        zjToolbar.setBackListener(v -> finish());
        zjToolbar.setShareClickListener(v -> {
            // Sharing does nothing until an episode is known.
            if (episodeItem == null)
                return;
            String title = episodeItem.getEpisodeName();
            String content = episodeItem.getEpisodeDesc();
            // Long descriptions are cut to their first 50 characters, so an 80-character text is
            // shared as 50.
            if (!TextUtils.isEmpty(content)
                    && content.length() > 50)
                content = content.substring(0, 50);
            // The share id joins episode and album ids with a dash, e.g. episode "12" in album "3"
            // gives "12-3".
            String id = episodeItem.getEpisodeId() + "-" + albumId;
            String url = ShareUtil.getZjfmShareUrl(ShareEnum.CHOICE_VIDEO_PLAYING, id);
            String imageUrl = episodeItem.getEpisodeShareImgUrl();
            ShareUtil.getInstance().showShareDialog(this, title, content, url, imageUrl);
        });

        ((ZjMsgCmtsAdapter) mAdapter).setMoreCallback(new ClickMore() {
            @Override
            public void callback(int id, int pos) {
                final ZjQuestionItem zjQuestionItem = (ZjQuestionItem) mAdapter.getItem(pos);
                switch (id) {
                    case R.id.tv_del:
                        addSubscribe(ZJApi.deleteChoicePostById(zjQuestionItem.getPostId(), ZjBridge.instance().getUserId())
                                .compose(RxUtil.applyLoadingIndicator(ZJVideoDetailActivity.this))
                                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        super.onNext(aBoolean);
                                        // Removes the row locally without refetching; the count
                                        // drops by one but never below zero, so a count of 0 stays
                                        // 0.
                                        mAdapter.remove(pos);
                                        ToastUtil.showShortToast("删除帖子成功");
                                        int postNum = episodeItem.getPostNum() - 1;
                                        if (postNum >= 0)
                                            episodeItem.setPostNum(postNum);
                                        headView.setCommentNum(episodeItem.getPostNum());
                                    }
                                })
                        );
                        break;
                    case R.id.tv_reply:
                        // Switches to reply mode: the post id is kept and the input hint names the
                        // author, so the next send becomes a reply.
                        isReply = true;
                        postId = zjQuestionItem.getPostId();
                        commentFragment.setTxtHint("回复@" + zjQuestionItem.getItemUserName(), true);
                        break;
                }
            }
        });

        // The header is inflated without a parent and added before the adapter is attached to the
        // list.
        headView = (ZJVideoDetaiHead) LayoutInflater.from(this).inflate(R.layout.zjfm_video_detail_header, null);
        mAdapter.addHeaderView(headView);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(mAdapter);
        // The player rotates automatically, caches media and is registered with the player
        // manager.
        PlayerConfig config = new PlayerConfig.Builder()
                .autoRotate()
                .enableCache()
                .addToPlayerManager()
                .build();
        ijkVideoView.setPlayerConfig(config);
        ijkVideoView.setVideoController(new ZnjVideoController(this));
    }

    /**
     * 获取剧集列表
     */
    private void sendGetEpisodeList() {
        // Always requests page 1 of the album's episodes.
        addSubscribe(ZJApi.getEpisodeList(albumId, 1)
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjEpisodeItem>>() {
                    @Override
                    public void onNext(List<ZjEpisodeItem> episodeList) {
                        super.onNext(episodeList);
                        if (headView != null) {
                            // The header marks the current id; choosing an episode stores it,
                            // keeps the old id if the chosen one is empty, and re-requests the
                            // detail, whose response replaces episodeItem again.
                            headView.setEpisodeList(episodeList, eposideId, new ZJVideoDetaiHead.ChangePlayInfo() {
                                @Override
                                public void getPlayInfo(ZjEpisodeItem item, int pos) {
                                    episodeItem = item;
                                    if (!TextUtils.isEmpty(episodeItem.getEpisodeId()))
                                        eposideId = episodeItem.getEpisodeId();
                                    sendGetEpisoDetail();
                                }
                            });
                        }
                    }
                }));
    }

    /**
     * 获取一期节目详情
     */
    private void sendGetEpisoDetail() {
        addSubscribe(ZJApi.getEpisodeDetailInfo(eposideId)
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<ZjEpisodeItem>() {
                    @Override
                    public void onNext(ZjEpisodeItem item) {
                        super.onNext(item);
                        // Responses are ignored when there is no header or no item, so nothing is
                        // played or fetched then.
                        if (headView != null && item != null) {
                            episodeItem = item;
                            eposideId = episodeItem.getEpisodeId();
                            episodeItem.setAlbumId(albumId);
                            headView.setCurEpisodeItem(item);
                            // Resets paging to page 1 and adopts the header's sort type before
                            // posts are fetched for the new episode.
                            curPageIndex = 1;
                            sortType = headView.getSortType();
                            ijkVideoView.setUrl(item.getEpisodePlayUrl());
                            // A playing player refreshes onto the new URL; otherwise it is
                            // released and started so the new URL plays from the beginning.
                            if (ijkVideoView.isPlaying())
                                ijkVideoView.refresh();
                            else {
                                ijkVideoView.release();
                                ijkVideoView.start();
                            }
                            fetchData(1);
                        }
                    }
                }));
    }

    private void postRequest(String content, List<String> imgUrls, boolean isAnonymous) {
        if (isReply) {
            // Replies send a fixed "1" argument and anonymity as "Y" or "N".
            addSubscribe(ZJApi.postChoiceReply(postId, ZjBridge.instance().getUserId(), "1", isAnonymous ? "Y" : "N", content, imgUrls)
                    .compose(RxUtil.applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean isSuccess) {
                            super.onNext(isSuccess);
                            // After a successful reply, reply mode ends, the input is cleared, the
                            // default hint returns and the list reloads.
                            isReply = false;
                            if (commentFragment != null) {
                                commentFragment.reset();
                                commentFragment.setTxtHint("发表评论", false);
                            }
                            onRetryFetchData();
                        }
                    }));
        } else {
            // A new topic is tied to the current album and episode; on success the list reloads
            // and the header's post count rises by one.
            addSubscribe(ZJApi.postChoiceTopic(albumId, eposideId, content, isAnonymous ? "Y" : "N", imgUrls, ZjBridge.instance().getUserId())
                    .compose(RxUtil.applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                        @Override
                        public void onNext(Boolean isSuccess) {
                            super.onNext(isSuccess);
                            onRetryFetchData();
                            ToastUtil.showShortToast("发表评论成功！");
                            if (commentFragment != null)
                                commentFragment.reset();
                            episodeItem.setPostNum(episodeItem.getPostNum() + 1);
                            headView.setCommentNum(episodeItem.getPostNum());
                        }
                    }));
        }
    }

    private void showCommentFragment() {
        if (commentFragment == null) {
            commentFragment = ZjCommentFragment.instance();
            commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
                @Override
                public void onLayoutFold(boolean isFold) {
                    // Folding the input cancels reply mode and restores the default hint.
                    if (isFold) {
                        isReply = false;
                        if (commentFragment != null)
                            commentFragment.setTxtHint("发表评论", false);
                    }
                }

                @Override
                public void onSend(String content, List<String> imgUrls, boolean isAnonymous) {
                    //选精消息
                    postRequest(content, imgUrls, isAnonymous);
                }
            });
            // commitAllowingStateLoss lets the add go through even if the activity state was
            // already saved.
            getSupportFragmentManager().beginTransaction().add(R.id.layout_bottom, commentFragment).commitAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void receiveEvent(EventBean eventBean) {
        if (eventBean == null)
            return;
        switch (eventBean.getEventCode()) {
            // Code 5 leaves the sort order unchanged but still reaches the reload below.
            case 5:
                break;
            case ZjEventCode.ZJFM_POSTLIST_DEFAULT:
                sortType = 0;
                break;
            case ZjEventCode.ZJFM_POSTLIST_RESOVER:
                sortType = 1;
                break;
        }
        // Every non-null event, including codes not listed, reloads page 1 with the current sort
        // type.
        fetchData(1);
    }

    @Override
    protected void onPause() {
        // The player pauses and resumes together with the activity.
        super.onPause();
        if (ijkVideoView != null)
            ijkVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ijkVideoView != null)
            ijkVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from events first, then releases the player and lets the FM radio resume.
        EventBusUtil.unregister(this);
        super.onDestroy();
        if (ijkVideoView != null)
            ijkVideoView.release();
        // 播放完选精视频 自动播放fm直播
        ZjRadioPlayManager.getInstance().autoResume();
    }

    @Override
    protected boolean hasContent() {
        // Always reports content, whatever the list holds.
        return true;
    }

    private void parseIntent() {
        albumId = getIntent().getStringExtra("albumId");
        // A serialized episode item in the intent takes precedence over the plain "episodeId"
        // extra.
        episodeItem = (ZjEpisodeItem) getIntent().getSerializableExtra("episode_item");
        if (episodeItem != null)
            eposideId = episodeItem.getEpisodeId();
        else
            eposideId = getIntent().getStringExtra("episodeId");
    }

    @Override
    public void onBackPressed() {
        // The player handles back first; the activity only closes when the player does not consume
        // it.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
