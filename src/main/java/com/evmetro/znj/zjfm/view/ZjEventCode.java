/*
 * Integer codes carried by EventBean through the event bus. Receivers switch on them, as
 * ZjPlayAudioService does for MSG_AUDIO_PLAY and MSG_AUDIO_PAUSE, so every value must stay
 * distinct.
 */
package com.evmetro.znj.zjfm.view;

public interface ZjEventCode {

    /**
     * 帖子列表刷新参数-用于区分默认或重新加载
     */
    int ZJFM_POSTLIST_DEFAULT = 0x0b;

    /**
     * 帖子列表刷新参数-用于区分默认或重新加载
     */
    int ZJFM_POSTLIST_RESOVER = 0x16;

    /**
     * 摄影图片回调
     */
    int ZJFM_CAMERA_PIC_OK = 0xceb;

    /**
     * 摄影录像回调
     */
    int ZJFM_CAMERA_VIDEO_OK = 0xcec;

    /**
     * 发布动态成功
     */
    int ZJFM_PUB_DYNAMIC_SUCESS = 0xced;

    /**
     * 刷新声波币
     */
    int ZJ_REFRESH_REWARD_NUM = 0xcee;

    /**
     * 回复帖子成功
     */
    int ZJ_REPLY_POST_SUCESS = 0xcef;


    /**
     * ZjPlayAudioController posts this one when its player reports that it is prepared.
     */
    int MSG_PREPARED = 3301;

    int MSG_AUDIO_COMPLETION = 3302;

    int MSG_AUDIO_PLAY = 3303;

    int MSG_AUDIO_PAUSE = 3304;

    int MSG_RADIO_STATION_PAUSE_LIVING = 3305;

    int MSG_RADIO_PROGRAM_PAUSE_LIVING = 3306;
}
