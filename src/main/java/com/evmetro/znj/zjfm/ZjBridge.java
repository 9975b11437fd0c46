/*
 * A process-wide helper that reports login state and user id and routes navigation into the radio
 * screens. The single instance holds the application context from ZNJApplication, and the login
 * checks delegate to LoginManager. The static jump methods check their inputs and then open
 * product, station, program, anchor, live, message or player screens, sometimes through
 * NavigationUtil with a Bundle. jumpToAudioPlayPage reads the item currently held by
 * ZjRadioPlayManager and opens the detail page that matches its page type.
 */
package com.evmetro.znj.zjfm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.locallife.productdetail.PlayerActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.choice.ZjChoiceAudioDetailActivity;
import com.evmetro.znj.zjfm.city_broadcast.ZjCityRadioDetailActivity;
import com.evmetro.znj.zjfm.live.ZjLiveDetailActivity;
import com.evmetro.znj.zjfm.radio.ZjProgramDetailActivity;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivity;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

public class ZjBridge {
    private Context mContext = ZNJApplication.getInstance();

    /**
     * Created eagerly when the class loads, so instance() never returns null.
     */
    private static final ZjBridge ourInstance = new ZjBridge();

    public static ZjBridge instance() {
        return ourInstance;
    }

    private ZjBridge() {

    }

    public Context getContext() {
        return mContext;
    }

    public String getUserId() {
        if (!isLogin()) {
            // Returns an empty string rather than null when nobody is logged in.
            return "";
        }
        return LoginManager.getUid() + "";
    }

    public boolean isLogin() {
        return LoginManager.checkLoginState();
    }

    public static void jumpToGoodsDetail(Context context, String id) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(id)){
            // Integer.parseInt throws NumberFormatException when the id is not a whole number; an
            // empty or null id shows a toast instead.
            bundle.putInt("intent_key_goods_id", Integer.parseInt(id));
            NavigationUtil.toProductDetail(context, bundle);
        }else {
            ToastUtil.showShortToast("商品信息有误");
        }
    }

    public static void jumpToProgramDetail(Context context, String radioStationId, String playId, String url) {
        ZjProgramDetailActivity.start(context, radioStationId, playId, url);
    }

    public static void jumpToRadioStation(Context context, String stationId) {
        ZjRadioStationActivity.start(context, stationId);
    }

    public static void jumpToAnchorDetail(Context context, String anchorId) {
        ZjAnchorDetailActivity.start(context, anchorId);
    }

    public static void jumpToChoiceAudioDetail(Context context, String detailId, String playId) {
        ZjChoiceAudioDetailActivity.start(context, detailId, playId);
    }

    public static void jumpToVideoShow(Context context, String id) {
        PlayerActivity.start(context, id);
    }

    public static void jumpToLiveDetail(Activity activity, ZjLiveListItem item) {
        // An empty or "1" video type opens the native live page, "2" opens an HTML5 page keyed by
        // videoLiveId, and any other type does nothing.
        if (TextUtils.isEmpty(item.getVideoType()) || "1".equals(item.getVideoType())) {
            ZjLiveDetailActivity.start(activity, item.getVideoId());
        } else if ("2".equals(item.getVideoType())) {
            Bundle bundle = new Bundle();
            bundle.putString("videoLiveId", item.getVideoId());
            NavigationUtil.toHtml5(activity, bundle);
        }
    }

    public static void jumpToImMessageDetail(Activity activity, String uid) {
        // Users who are not logged in are sent to login and no message screen opens.
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(activity);
            return;
        }
        if (!TextUtils.isEmpty(uid)) {
            // Opens nothing for an empty uid or for the user's own uid, so nobody opens a chat
            // with themselves.
            if (!uid.equals(ZjBridge.instance().getUserId())) {
                Bundle bundle = new Bundle();
                bundle.putString("key_friend_uid", uid);
                NavigationUtil.toIMessageDetail(activity, bundle);
            }
        }
    }

    public static void jumpToAudioPlayPage(Context context, boolean showMsgWhenIdle) {
        // A page opens only when an item exists and is playing; a paused item counts as idle.
        if (ZjRadioPlayManager.getInstance().getPlayItem() != null && ZjRadioPlayManager.getInstance().isPlayIng()) {
            ZjAbsAudioPlayItem playItem = ZjRadioPlayManager.getInstance().getPlayItem();
            // Page types 1 and 2 pass both detail and play ids, type 3 passes only the play id,
            // type 4 passes only the detail id, and any other type opens nothing.
            if (1 == playItem.getAudioPageType()) {
                jumpToProgramDetail(context, playItem.getAudioDetailId(), playItem.getAudioPlayId(), "");
            } else if (2 == playItem.getAudioPageType()) {
                jumpToChoiceAudioDetail(context, playItem.getAudioDetailId(), playItem.getAudioPlayId());
            } else if (3 == playItem.getAudioPageType()) {
                ZjCityRadioDetailActivity.start(context, playItem.getAudioPlayId());
            } else if (4 == playItem.getAudioPageType()) {
                ZjRadioStationActivity.start(context, playItem.getAudioDetailId());
            }
        } else {
            if (showMsgWhenIdle) ToastUtil.showShortToast("当前没有正在播放的节目哦");
        }
    }


}
