package com.evmetro.znj.zjfm.live.other;

import com.butel.media.ButelIm;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.zjfm.ZjBridge;

/**
 * Keeps the live chat signed in as the app's user.
 */
public class ZjButeUtil {

    /**
     * Signs the chat in with the app's current user id, nickname and head image.
     */
    public static void reloginButelTopic() {
        SharedPreferenceManager prefs = SharedPreferenceManager.instance();
        ButelIm.getInstance().login(ZjBridge.instance().getUserId(), prefs.getNickname(), prefs.getHeadImgUrl());
    }
}
