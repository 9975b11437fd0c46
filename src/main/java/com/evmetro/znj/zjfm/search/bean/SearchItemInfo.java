/*
 * Holds search results for the search screen. There are no setters, and each getter returns its
 * list as stored, which may be null, so callers check for null or empty.
 */
package com.evmetro.znj.zjfm.search.bean;

import com.evmetro.znj.zjfm.bean.ZjAlbumItem;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;
import java.util.List;

/** Search results (and collected albums): audio and video albums, anchors. */
public class SearchItemInfo {
    private List<ZjAlbumItem> audioList;
    private List<ZjAlbumItem> videoList;
    private List<ZjZhuBoItem> anchorList;

    public List<ZjAlbumItem> getAudioList() {
        return audioList;
    }

    public List<ZjAlbumItem> getVideoList() {
        return videoList;
    }

    public List<ZjZhuBoItem> getAnchorList() {
        return anchorList;
    }
}
