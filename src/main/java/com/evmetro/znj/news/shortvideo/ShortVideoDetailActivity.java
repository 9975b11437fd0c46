/*
 * Plays one short video and shows its details and a paged comment list under it. initView wires
 * the header view, the comment adapter, the bottom comment input and the presenter, then requests
 * the video info. shwoVideoInfo starts playback once and loads the first comment page and the
 * comment settings. The presenter answers through the view methods below. loading and hasMore gate
 * the scroll-triggered next-page request, and replyTo holds the comment that the next sent text
 * answers. Deletes are confirmed in a dialog and applied to the local list on success; a sent
 * comment resets the input and reloads page 1.
 */
package com.evmetro.znj.news.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.shortvideo.model.ShortVideoPlayItem;
import com.evmetro.znj.news.shortvideo.presenter.ShortVDetailContact;
import com.evmetro.znj.news.shortvideo.presenter.ShortVDetailPresenter;
import com.evmetro.znj.news.shortvideo.widget.ShortVideoHeadView;
import com.evmetro.znj.news.shortvideo.widget.ZjCommentFragment;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

/**
 * A short video with its details and comments: praise, share, sort, reply, delete and the comment
 * input at the bottom.
 */
public class ShortVideoDetailActivity extends BaseActivity<ShortVDetailContact.Presenter>
        implements ShortVDetailContact.View {
    /**
     * A returned page with fewer comments than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;

    private ShortVDetailPresenter mPresenter;
    private IjkVideoView videoView;
    private ShortVideoHeadView headView;
    private final ShortVCommentAdapter adapter = new ShortVCommentAdapter();
    private ZjCommentFragment commentFragment;
    private String videoId;
    /**
     * Null means the next send is a top-level comment.
     */
    private NewsCommentItem replyTo;
    /**
     * Set true before each comment request and cleared in showCommentList, so scrolling can't
     * start a second request meanwhile.
     */
    private boolean loading;
    private boolean hasMore;

    public static void start(Context context, String videoId) {
        Intent intent = new Intent(context, ShortVideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_short_video_detail);
    }

    @Override
    protected void initView() {
        // Read from the extra that start() puts in the Intent.
        videoId = getIntent().getStringExtra("videoId");
        // The presenter is built here; setPresenter below ignores what it is given.
        mPresenter = new ShortVDetailPresenter(this, this);
        videoView = findViewById(R.id.video_view);
        headView = new ShortVideoHeadView(this);
        headView.setPresenter(mPresenter);
        // Makes the video's head view adapter position 0, above the comments.
        adapter.setHeaderView(headView);
        adapter.setCallBack(new ShortVCommentAdapter.ISubCommentCallBack() {
            @Override
            public void clickDel(final NewsCommentItem subComment, final NewsCommentItem parentComment) {
                confirmDelete(subComment, parentComment);
            }

            @Override
            public void clickDelParent(NewsCommentItem comment) {
                // A null parent tells onDelCommentSucess to remove the comment from the top-level
                // list.
                confirmDelete(comment, null);
            }

            @Override
            public void clickReply(NewsCommentItem comment) {
                // Guests are sent to log in, and reply mode is not entered.
                if (!LoginManager.checkLoginState()) {
                    NavigationUtil.toLogin(ShortVideoDetailActivity.this);
                    return;
                }
                replyTo = comment;
                // Reply mode shows in the input hint until the input folds or a send succeeds.
                commentFragment.setTxtHint(getString(R.string.short_video_reply_to, comment.getNickName()), true);
            }

            @Override
            public void clickAllReplys(NewsCommentItem comment) {
                CommtentReplysActivity.start(ShortVideoDetailActivity.this, videoId, comment);
            }
        });
        RecyclerView list = findViewById(R.id.rv_comment);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires once the last visible position reaches the last adapter position, header
                // included. With a header and 10 comments, the count is 11, so it fires at
                // position 10. loading stops repeat calls while scroll events keep coming.
                if (!loading && hasMore && manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loading = true;
                    mPresenter.getNextCommentList();
                }
            }
        });
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clickShare();
            }
        });
        commentFragment = ZjCommentFragment.instance();
        commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
            @Override
            public void onSend(String content, List<String> selectImgUrl, boolean isAnonknown) {
                // The reply flag and the parent comment id both come from replyTo; with no reply
                // target, the id is null.
                mPresenter.sendComment(content, selectImgUrl, isAnonknown, replyTo != null,
                        replyTo == null ? null : replyTo.getCommentId());
            }

            @Override
            public void onLayoutFold(boolean isFoldLayout) {
                // Folding the input cancels reply mode and restores the default hint.
                if (isFoldLayout && replyTo != null) {
                    replyTo = null;
                    commentFragment.setTxtHint(getString(R.string.short_video_input_hint), false);
                }
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.layout_comment, commentFragment).commit();
        mPresenter.getShortVideoInfo(videoId);
    }

    private void confirmDelete(final NewsCommentItem comment, final NewsCommentItem parent) {
        DialogUtil.showConfirmDialog(this, "确认删除吗？", "删除", new ConfirmCallBack() {
            @Override
            public void callBack() {
                // Runs only after the user confirms; parent is null for a top-level comment.
                mPresenter.delComment(comment, parent);
            }
        });
    }

    @Override
    public void shwoVideoInfo(ShortVideoPlayItem videoInfo) {
        headView.setVideoInfo(videoInfo);
        // The player is started only when it has no URL yet. Reloading the info, as eventHandle
        // does, then updates the header without restarting the video.
        if (videoView.getUrl() == null) {
            videoView.setUrl(videoInfo.getVideoUrl());
            videoView.start();
        }
        // Marks a request in flight before the first page is asked for, so scrolling can't add a
        // second one.
        loading = true;
        mPresenter.getFristCommentList();
        mPresenter.getCommentSetting();
    }

    @Override
    public void showPraiseNume(String status, String praiseCount) {
        headView.showPraiseNume(status, praiseCount);
    }

    @Override
    public void showCommntSetting(boolean isNeedComment) {
        commentFragment.setIsComment(isNeedComment);
    }

    @Override
    public void showTotalCommentNum(String totalNum) {
        headView.showCommentNum(totalNum);
    }

    @Override
    public void showCommentList(List<NewsCommentItem> commentList, int currentPage) {
        loading = false;
        // Page 1 replaces the list and later pages append to it. A null page adds nothing and ends
        // paging.
        if (currentPage == 1) adapter.getData().clear();
        if (commentList != null) adapter.getData().addAll(commentList);
        // For example, 10 comments leave paging open and 7 end it.
        hasMore = commentList != null && commentList.size() >= PAGE_SIZE;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDelCommentSucess(NewsCommentItem delComment, NewsCommentItem parentComment) {
        if (parentComment == null) {
            // List.remove(Object) finds the item by equals, which NewsCommentItem doesn't
            // override. It works because the callback hands back the same instance that the
            // adapter bound.
            adapter.getData().remove(delComment);
        } else {
            parentComment.getCommentList().remove(delComment);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSendCommentSucess() {
        commentFragment.reset();
        // Leaves reply mode and reloads from page 1 so that the new comment shows up.
        replyTo = null;
        loading = true;
        mPresenter.getFristCommentList();
    }

    @Override
    public void setPresenter(ShortVDetailContact.Presenter presenter) {
    }

    @Override
    public boolean isRegisterEventBus() {
        // Registers with the event bus so that eventHandle receives events.
        return true;
    }

    @Override
    public void eventHandle(EventBean eventBean) {
        // An event with code 1117 reloads the video info for this video.
        if (eventBean.getEventCode() == 1117) {
            mPresenter.getShortVideoInfo(videoId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        // Releases the player and drops the presenter's subscriptions before the base class tears
        // down.
        videoView.release();
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
