/*
 * Holds the album lists returned by one response, split into an audio group and a video group,
 * each readable directly or through its getter.
 */
package com.evmetro.znj.zjfm.bean.rsp;

import com.evmetro.znj.zjfm.bean.ZjAlbumItem;

import java.util.List;

public class RspGetAlbumList {
    //音频节目专辑
    public List<ZjAlbumItem> audioList;
    //视频节目专辑
    public List<ZjAlbumItem> videoList;

    public List<ZjAlbumItem> getAudioList() {
        return audioList;
    }

    public List<ZjAlbumItem> getVideoList() {
        return videoList;
    }
}
