/*
 * A play control bar that works over a list of audio items and drives the shared
 * ZjRadioPlayManager. setInitData must be called first to supply the activity, the list and the
 * callback, and it adopts the player's item only when that item's id matches curId. The play,
 * previous, next and play-list buttons all reach setCurPlayItem, which starts an item only when
 * the player does not already hold it. showState redraws the play button and the times, and a
 * main-thread runnable repeats it every second while the view is attached. Play, previous and
 * collect taps are reported to PlayControl with their view id; next and play-list taps are not.
 */
package com.evmetro.znj.zjfm.radio.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;
import com.evmetro.znj.zjfm.choice.ZjChoiceAudioDetailActivity;
import com.evmetro.znj.zjfm.radio.ZjProgramDetailActivity;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import java.util.List;
import java.util.Locale;

/**
 * Plays a list of programmes or episodes: play/pause, previous, next, the play list, collect,
 * and the elapsed and total time (shown in the views given to setOtherOptView).
 */
public class ZjProgramPlayControl extends LinearLayout {

    /**
     * Receives the id of the tapped view (iv_play, iv_previous or tv_collect) after the control
     * has done its own handling, if any.
     */
    public interface PlayControl {
        void callback(int viewId);
    }

    private final TextView ivPlay;
    private final TextView tvCollect;
    /**
     * Optional time views set by setOtherOptView. While they are null, showState draws no times.
     */
    private TextView tvCurTime;
    private TextView tvTotalTime;
    private FragmentActivity activity;
    private int fromType;
    private String requestId;
    private List<? extends ZjAbsAudioPlayItem> items;
    /**
     * May be an object that is not an element of items. It is matched to the player and to the
     * list by id only.
     */
    private ZjAbsAudioPlayItem curPlayItem;
    private PlayControl playControl;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A self-reposting tick: each run refreshes the state and schedules the next run one second
     * later, until onDetachedFromWindow removes it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showState();
            handler.postDelayed(this, 1000);
        }
    };

    public ZjProgramPlayControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot set to true, so the layout's views become children of this
        // LinearLayout and findViewById can find them.
        LayoutInflater.from(context).inflate(R.layout.zjfm_layout_play_control, this, true);
        ivPlay = findViewById(R.id.iv_play);
        tvCollect = findViewById(R.id.tv_collect);
        ivPlay.setOnClickListener(v -> {
            togglePlay();
            report(R.id.iv_play);
        });
        findViewById(R.id.iv_previous).setOnClickListener(v -> {
            move(-1);
            report(R.id.iv_previous);
        });
        findViewById(R.id.iv_next).setOnClickListener(v -> move(1));
        findViewById(R.id.iv_play_list).setOnClickListener(v -> showPlayList());
        tvCollect.setOnClickListener(v -> report(R.id.tv_collect));
    }

    public void setCollectStatus(boolean collected) {
        tvCollect.setSelected(collected);
        tvCollect.setText(collected ? "已收藏" : "收藏");
    }

    public void setOtherOptView(TextView curTime, TextView totalTime) {
        tvCurTime = curTime;
        tvTotalTime = totalTime;
    }

    /** The list to play (fromType 0: an album's episodes, 1: a station's programmes, requestId the album or station). */
    public void setInitData(FragmentActivity activity, int fromType, String requestId, List<? extends ZjAbsAudioPlayItem> items,
                            String curId, PlayControl playControl) {
        this.activity = activity;
        this.fromType = fromType;
        this.requestId = requestId;
        this.items = items;
        this.playControl = playControl;
        // Reset first so that an item from a previous list cannot survive. It stays null unless
        // the player is already on curId.
        curPlayItem = null;
        ZjAbsAudioPlayItem playing = ZjRadioPlayManager.getInstance().getPlayItem();
        // The new list is searched only when the player already plays curId. This method never
        // starts playback itself.
        if (playing != null && items != null && playing.getAudioPlayId() != null && playing.getAudioPlayId().equals(curId)) {
            for (ZjAbsAudioPlayItem item : items) {
                // There is no break, so with duplicate ids the last matching element wins.
                if (curId.equals(item.getAudioPlayId())) {
                    curPlayItem = item;
                }
            }
        }
        showState();
    }

    /** The item of this list the player has, or null. */
    public ZjAbsAudioPlayItem getCurPlayItem() {
        return curPlayItem;
    }

    /** Plays item, unless the player already plays it. */
    public void setCurPlayItem(ZjAbsAudioPlayItem item) {
        curPlayItem = item;
        // startNewAudio is skipped when the item is null, is already in the player, or has no URL.
        // curPlayItem is still set, so the bar shows it as not playing.
        if (item != null && !isCurInPlayer() && item.getAudioPlayUrl() != null && !item.getAudioPlayUrl().isEmpty()) {
            ZjRadioPlayManager.getInstance().startNewAudio(item, 0);
        }
        showState();
    }

    private boolean isCurInPlayer() {
        ZjAbsAudioPlayItem playing = ZjRadioPlayManager.getInstance().getPlayItem();
        return curPlayItem != null && playing != null && curPlayItem.getAudioPlayId() != null
                && curPlayItem.getAudioPlayId().equals(playing.getAudioPlayId());
    }

    private void togglePlay() {
        ZjRadioPlayManager player = ZjRadioPlayManager.getInstance();
        // Three cases: the current item is playing, so it pauses; the current item is loaded but
        // not playing, so it resumes; otherwise curPlayItem is started from 0 through
        // setCurPlayItem, which does nothing when it is null.
        if (isCurInPlayer() && player.isPlayIng()) {
            player.pause();
        } else if (isCurInPlayer()) {
            player.start();
            if (!player.isPlayIng()) {
                // stopped: the player has let its stream go
                player.startNewAudio(curPlayItem, 0);
            }
        } else {
            setCurPlayItem(curPlayItem);
        }
        showState();
    }

    private void move(int step) {
        if (items == null || curPlayItem == null) {
            return;
        }
        // curPlayItem may be the page's detail, not an element of the list: found by its id
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getAudioPlayId(), curPlayItem.getAudioPlayId())) {
                // A step that lands outside the list does nothing. For example, with 3 items at
                // index 2, a step of 1 gives index 3, which is ignored, so "next" on the last item
                // leaves playback unchanged.
                if (i + step >= 0 && i + step < items.size()) {
                    select(items.get(i + step));
                }
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void showPlayList() {
        if (activity == null) {
            return;
        }
        // The dialog is given "" rather than null when no item is current, and it calls select
        // with the item the user picks.
        new ZjProgramSelectPlayListDlg<ZjAbsAudioPlayItem>().show(activity.getSupportFragmentManager(), "playList", fromType, requestId,
                curPlayItem == null ? "" : curPlayItem.getAudioPlayId(), this::select);
    }

    /** Plays another item of the list; an episode or programme page also switches to it. */
    private void select(ZjAbsAudioPlayItem item) {
        setCurPlayItem(item);
        // Only these two activity types are switched to the new item; any other host only sees the
        // playback change.
        if (activity instanceof ZjChoiceAudioDetailActivity) {
            ((ZjChoiceAudioDetailActivity) activity).selectPlayItem(item);
        } else if (activity instanceof ZjProgramDetailActivity) {
            ((ZjProgramDetailActivity) activity).selectPlayItem(item);
        }
    }

    private void report(int viewId) {
        if (playControl != null) {
            playControl.callback(viewId);
        }
    }

    private void showState() {
        ZjRadioPlayManager player = ZjRadioPlayManager.getInstance();
        // The bar counts as playing only when the player holds this control's item, so playback
        // from another list shows as paused here.
        boolean playing = isCurInPlayer() && player.isPlayIng();
        ivPlay.setSelected(playing);
        ivPlay.setText(playing ? "暂停" : "播放");
        // Only tvCurTime is checked because setOtherOptView assigns both views together.
        if (tvCurTime != null && isCurInPlayer()) {
            tvCurTime.setText(time(player.getCurrentPosition()));
            tvTotalTime.setText(time(player.getDuration()));
        }
    }

    private static String time(int ms) {
        // Milliseconds are truncated to whole seconds, and minutes do not wrap into hours. For
        // example, 125900 ms gives 125 s, shown as "02:05", and 3725 s is shown as "62:05".
        int s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting on attach runs the first tick at once. Removing it on detach ends the loop, so
        // the main-thread handler stops redrawing a detached view.
        handler.post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
