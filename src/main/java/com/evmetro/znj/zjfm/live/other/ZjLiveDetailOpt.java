/*
 * Runs the live detail screen's logic for ZjLiveDetailActivity. onInit picks the chat topic and
 * starts the player for some states. It then signs the chat in, loads the first page and polls
 * every POLL_SECONDS for newer messages. The newest and oldest timestamps are moved by loaded and
 * sent messages; they bound each poll and each older page. All subscriptions share one
 * CompositeDisposable, which onDestroy clears before releasing the player.
 */
package com.evmetro.znj.zjfm.live.other;

import android.content.res.Configuration;
import android.text.TextUtils;

import com.butel.media.ButelIm;
import com.butel.media.entity.MessageInfo;
import com.butel.media.ui.PlayerCallViewController;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.bean.ZjUploadRsp;
import com.evmetro.znj.zjfm.live.ZjLiveDetailActivity;
import com.evmetro.znj.zjfm.net.ZJApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Drives the live detail screen: the player per live state and the room's chat.
 */
public class ZjLiveDetailOpt {
    public static final int PAGE_SIZE = 20;
    public static final long POLL_SECONDS = 5;

    private final ZjLiveDetailActivity activity;
    private final PlayerCallViewController controller;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String topicId;
    /**
     * Create time of the latest message seen; polls ask for messages after it. It stays 0 until a
     * message arrives.
     */
    private long newest;
    /**
     * Create time of the earliest loaded message, from which getMoreComment pages back; 0 means
     * there is nothing yet to page from.
     */
    private long oldest;

    public ZjLiveDetailOpt(ZjLiveDetailActivity activity, PlayerCallViewController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    public void onInit(ZjLiveListItem item) {
        if (item == null) return;
        // A live item without a topic id falls back to its video id as the chat topic.
        topicId = TextUtils.isEmpty(item.getTopicId()) ? item.getVideoId() : item.getTopicId();
        activity.showLiveStatus(item.getStatus());
        // Only status "0" or "3" starts playback here; any other status is only shown.
        if ("0".equals(item.getStatus()) || "3".equals(item.getStatus())) {
            controller.play(item.getVideoPlayUrl());
        }
        ZjButeUtil.reloginButelTopic();
        activity.refreshLoginStatus();
        load(0, 0, true);
        // The first poll fires after one full interval. Math.max(newest, 1) keeps after at least
        // 1, so a poll is never sent as after 0 the way the first page is.
        disposables.add(Observable.interval(POLL_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> load(0, Math.max(newest, 1), false)));
    }

    public void getMoreComment() {
        // With no topic, or no message loaded yet, there is nothing older to ask for. The list
        // gets the same 1 that an empty older page sets.
        if (topicId == null || oldest == 0) {
            activity.setHasMoreComment(1);
            return;
        }
        load(oldest, 0, false);
    }

    /**
     * before > 0 asks for an older page and after > 0 polls for newer messages. With both at 0 and
     * first true, it is the initial load. Each answer is handled on the main thread.
     */
    private void load(long before, long after, boolean first) {
        disposables.add(Observable.fromCallable(() -> ButelIm.getInstance().getMessages(topicId, before, after, PAGE_SIZE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Every answer, empty or not, reports the network as working; every failure
                    // reports it as failed.
                    activity.showNetError(true);
                    if (!ListUtils.isEmpty(list)) {
                        // The list is read as newest first. Its first element can only raise
                        // newest. Its last element sets oldest on the first non-empty answer and
                        // on each older page. For example, a poll returning times 900 down to 800
                        // raises newest to 900 and leaves oldest alone.
                        newest = Math.max(newest, list.get(0).getCreateTime());
                        if (oldest == 0 || before > 0) oldest = list.get(list.size() - 1).getCreateTime();
                    }
                    // An older page is appended with true as the second argument. A page shorter
                    // than PAGE_SIZE, say 12 of 20, is the last, so 2 is reported.
                    if (before > 0) {
                        if (ListUtils.isEmpty(list)) {
                            activity.setHasMoreComment(1);
                        } else {
                            activity.refreshMessages(list, true, false);
                            if (list.size() < PAGE_SIZE) activity.setHasMoreComment(2);
                        }
                    } else if (first || !ListUtils.isEmpty(list)) {
                        // The initial load gets here even when it is empty; a poll gets here only
                        // when it returned messages.
                        activity.refreshMessages(list, false, first);
                    }
                }, e -> activity.showNetError(false)));
    }

    /**
     * Without the app login the login screen opens and nothing is sent. Nothing is sent without a
     * topic, or with neither text nor pictures.
     */
    public void sendTxtOrPics(String text, List<String> pics) {
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(activity);
            return;
        }
        if (topicId == null || (TextUtils.isEmpty(text) && ListUtils.isEmpty(pics))) return;
        if (!ButelIm.getInstance().isLogin()) ZjButeUtil.reloginButelTopic();
        // concatMap uploads the pictures one after another, so the URL list keeps the order of
        // pics. Without pictures an empty list goes straight on.
        Observable<List<String>> urls = ListUtils.isEmpty(pics) ? Observable.just(new ArrayList<>())
                : Observable.fromIterable(pics).concatMap(p -> ZJApi.uploadSingleMedia(p, "2"))
                .map(ZjUploadRsp::getFileUrl).toList().toObservable();
        // The send runs on an io thread after all uploads finish. A failure in any upload or in
        // the send ends in showNetError(false), and no message is shown.
        disposables.add(urls.observeOn(Schedulers.io())
                .map(u -> ButelIm.getInstance().send(topicId, text, u))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    // Raising newest to the sent message's time makes the next poll ask only for
                    // messages after it.
                    newest = Math.max(newest, msg.getCreateTime());
                    activity.sendMsgSucess(msg);
                }, e -> activity.showNetError(false)));
    }

    /** Back from the login screen, the chat signs in as the user and marks their messages. */
    public void onResume() {
        controller.onResume();
        if (topicId != null) {
            ZjButeUtil.reloginButelTopic();
            activity.refreshLoginStatus();
        }
    }

    public void onConfigurationChanged(Configuration config) {
        controller.onConfigurationChanged(config);
    }

    public void back() {
        // Back closes the screen only when the player does not handle it itself.
        if (!controller.onBackPressed()) {
            activity.finish();
        }
    }

    public void onDestroy() {
        // Clearing stops the polling and any pending load or send, so no answer reaches the
        // finished activity.
        disposables.clear();
        controller.release();
    }
}
