/*
 * Fills the top part of a news detail page and runs its audio, video and share actions.
 * setNewsContent must come first: it stores the item that play, videoPlay and both share methods
 * depend on, and until then they do nothing. Audio uses a MediaPlayer that is created on the first
 * play and toggled between pause and start after that. A Runnable on the main Handler copies the
 * playback position into the seek bar every 500 ms while audio plays, and the seek bar seeks the
 * player when the user drags it. release stops the polling and frees the player; videoPlay calls
 * it before opening the video screen.
 */
package com.evmetro.znj.news.widget;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.news.NewsArticleAdapter;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.anchor.ZjAnchorPlayerActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.ButterKnife;

/**
 * 新闻详情头部: 标题, 来源, 时间, 阅读数, 音频, 视频, 正文, 分享, 相关新闻
 */
public class NewsHeaderLayout extends LinearLayout {
    X5WebView mWebView;
    LinearLayout commentTitleLayout;
    LinearLayout newsTitleLayout;
    TextView newsTile;
    TextView mDate;
    TextView mCount;
    View mCountIcon;
    AwesomeTextView mTag;
    SimpleDraweeView mSourceIcon;
    TextView mSourceText;
    LinearLayout news_audio_ll;
    ImageView news_audio_play_iv;
    SeekBar news_audio_seekbar;
    RelativeLayout newsVideoLayout;
    SimpleDraweeView newsVideoImg;
    LinearLayout aboutNewsLayout;
    LinearLayout aboutNewsContair;

    /**
     * Null until setNewsContent runs; every action method checks it first.
     */
    private NewsContentItem mContent;
    /**
     * Starts as NEWS and is replaced by setNewsContent; shareUrl uses it to build the link.
     */
    private ShareEnum mShareEnum = ShareEnum.NEWS;
    /**
     * Created on the first play and set back to null by release, so the next play after a release
     * rebuilds it.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Bound to the main looper, so mProgress touches the seek bar on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself only while audio is playing, so a pause or completion ends the loop; play
     * posts it again on each start. Progress is in milliseconds, matching the seek bar maximum set
     * from getDuration.
     */
    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                news_audio_seekbar.setProgress(mMediaPlayer.getCurrentPosition());
                mHandler.postDelayed(this, 500);
            }
        }
    };

    public NewsHeaderLayout(Context context) {
        this(context, null);
    }

    public NewsHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is inflated into this view, and ButterKnife.bind(this) then looks up the
        // views for the fields.
        LayoutInflater.from(context).inflate(R.layout.layout_news_header, this);
        ButterKnife.bind(this);
        news_audio_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; the setProgress calls from mProgress and from
                // completion also fire this callback and must not seek.
                if (fromUser && mMediaPlayer != null) {
                    mMediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * @param shareEnum 分享类型 (图文资讯 / 图文直播)
     */
    public void setNewsContent(NewsContentItem content, ShareEnum shareEnum) {
        mContent = content;
        mShareEnum = shareEnum;
        newsTile.setText(content.getTitle());
        mDate.setText(content.getCreateTime());
        mSourceText.setText(content.getSource());
        mSourceIcon.setVisibility(TextUtils.isEmpty(content.getSourceIcon()) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(content.getSourceIcon())) {
            mSourceIcon.setImageURI(content.getSourceIcon());
        }
        mTag.setVisibility(TextUtils.isEmpty(content.getTag()) ? GONE : VISIBLE);
        // The text is set even when the tag is hidden; an empty tag just stays invisible.
        mTag.setText(content.getTag());
        showClickNum(content.getClickNum());
        news_audio_ll.setVisibility(TextUtils.isEmpty(content.getAudioUrl()) ? GONE : VISIBLE);
        newsVideoLayout.setVisibility(TextUtils.isEmpty(content.getVideoUrl()) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(content.getVideoImgUrl())) {
            newsVideoImg.setImageURI(content.getVideoImgUrl());
        }
        // The body is wrapped in a page with a device-width viewport and an image rule that keeps
        // images within the page width; BASE_URL is the base for relative links in the body.
        mWebView.loadHtml(RetrofitManager.BASE_URL, "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>img{max-width:100%}</style></head><body>" + content.getContent() + "</body></html>");
        // Cleared first so calling setNewsContent again does not stack related rows from the
        // previous item.
        aboutNewsContair.removeAllViews();
        if (content.getAboutList() != null) {
            for (final NewsArticle article : content.getAboutList()) {
                TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_news_about, aboutNewsContair, false);
                row.setText(article.getTitle());
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsArticleAdapter.open(getContext(), article);
                    }
                });
                aboutNewsContair.addView(row);
            }
        }
        // The related-news section is hidden when the list is null or empty, because no rows were
        // added.
        aboutNewsLayout.setVisibility(aboutNewsContair.getChildCount() > 0 ? VISIBLE : GONE);
    }

    public void showClickNum(int clickNum) {
        mCount.setText(String.valueOf(clickNum));
    }

    /**
     * 评论标题 (无评论时隐藏)
     */
    public void showCommentTitle(boolean show) {
        commentTitleLayout.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Each call toggles playback: the first creates and prepares the player, and later calls pause
     * if it is playing and start otherwise.
     */
    void play() {
        if (mContent == null) {
            return;
        }
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setDataSource(mContent.getAudioUrl());
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // On completion the icon and seek bar are reset; mProgress stops itself
                        // because the player is no longer playing.
                        news_audio_play_iv.setSelected(false);
                        news_audio_seekbar.setProgress(0);
                    }
                });
                // prepare is synchronous, so this call returns only once the audio source is
                // ready; the seek bar range is set once, from the duration.
                mMediaPlayer.prepare();
                news_audio_seekbar.setMax(mMediaPlayer.getDuration());
            }
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else {
                mMediaPlayer.start();
                // Starting playback restarts the progress loop.
                mHandler.post(mProgress);
            }
            // The icon's selected state mirrors the player, so it shows pause while playing.
            news_audio_play_iv.setSelected(mMediaPlayer.isPlaying());
        } catch (Exception e) {
            // Any failure, such as a bad source or a failed prepare, frees the player, so the next
            // tap starts again from a new player.
            release();
            ToastUtil.showShortToast(R.string.news_audio_error);
        }
    }

    /**
     * 释放音频
     */
    public void release() {
        // The pending tick is removed before the player is released, so mProgress never reads a
        // freed player.
        mHandler.removeCallbacks(mProgress);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        news_audio_play_iv.setSelected(false);
    }

    void videoPlay() {
        if (mContent == null || TextUtils.isEmpty(mContent.getVideoUrl())) {
            return;
        }
        // Audio is stopped before the video screen opens, so the two never play together.
        release();
        getContext().startActivity(new Intent(getContext(), ZjAnchorPlayerActivity.class)
                .putExtra("intent_key_string", mContent.getVideoUrl()));
    }

    public void sharePp() {
        if (mContent != null) {
            // The chat share uses the summary as its description; the timeline share below passes
            // the title in both text slots.
            ShareUtil.getInstance().shareToWeChatSession(shareUrl(), mContent.getTitle(), mContent.getSummary(), mContent.getImgUrl());
        }
    }

    public void sharePpq() {
        if (mContent != null) {
            ShareUtil.getInstance().shareToWeChatTimeline(shareUrl(), mContent.getTitle(), mContent.getTitle(), mContent.getImgUrl());
        }
    }

    /**
     * Assumes mContent is set; both callers check it first.
     */
    private String shareUrl() {
        return ShareUtil.getShareUrl(mShareEnum, mContent.getId());
    }
}
