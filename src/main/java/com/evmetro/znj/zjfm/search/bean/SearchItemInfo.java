package com.evmetro.znj.zjfm.search.bean;

import com.evmetro.znj.zjfm.bean.ZjAlbumItem;
import com.evmetro.znj.zjfm.bean.ZjProgrameInfo;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;
import java.util.List;

/** Search results (and collected albums): audio and video albums, anchors, stations. */
public class SearchItemInfo {
    private List<ZjAlbumItem> audioList;
    private List<ZjAlbumItem> videoList;
    private List<ZjZhuBoItem> anchorList;
    private List<ZjProgrameInfo> bcList;

    public List<ZjAlbumItem> getAudioList() {
        return audioList;
    }

    public List<ZjAlbumItem> getVideoList() {
        return videoList;
    }

    public List<ZjZhuBoItem> getAnchorList() {
        return anchorList;
    }

    public List<ZjProgrameInfo> getBcList() {
        return bcList;
    }
}
