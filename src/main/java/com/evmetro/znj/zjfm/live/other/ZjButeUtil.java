package com.evmetro.znj.zjfm.live.other;

/**
 * Live-stream chat (Butel) session helper. The live-stream SDK is not part of this build, so
 * there is no chat session to re-join after a login.
 */
public class ZjButeUtil {

    public static void reloginButelTopic() {
    }
}
