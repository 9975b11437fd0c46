/*
 * An album episode, serializable and mutable, that acts as a playable audio item by mapping its
 * fields onto ZjAbsAudioPlayItem. The player-facing getters forward to episode getters: the album
 * id serves as the detail id, the episode id as the play id, and the episode time and duration as
 * the two time values. It plays from at most one URL, wrapped in a fresh list on each call. It is
 * never live and always reports page type 2.
 */
package com.evmetro.znj.zjfm.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZjEpisodeItem extends ZjAbsAudioPlayItem implements Serializable {

    private String albumId;
    private String episodeId;
    private String episodeName;
    private String episodeDesc;
    /**
     * The play count is kept as a String as received, not as a number.
     */
    private String episodePlayCnt;
    private String episodePlayUrl;
    private String episodeImgUrl;
    /**
     * Episode number as an int; it stays 0 when never set.
     */
    private int episodeNum;
    private String episodeDuration;
    private String episodeShareImgUrl;
    private String episodeTime;
    private String isFavorite;
    /**
     * A count with its own getter and setter that plays no part in the audio-item mapping.
     */
    private int postNum;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    public String getEpisodeDesc() {
        return episodeDesc;
    }

    public void setEpisodeDesc(String episodeDesc) {
        this.episodeDesc = episodeDesc;
    }

    public String getEpisodePlayCnt() {
        return episodePlayCnt;
    }

    public void setEpisodePlayCnt(String episodePlayCnt) {
        this.episodePlayCnt = episodePlayCnt;
    }

    public String getEpisodePlayUrl() {
        return episodePlayUrl;
    }

    public void setEpisodePlayUrl(String episodePlayUrl) {
        this.episodePlayUrl = episodePlayUrl;
    }

    public String getEpisodeImgUrl() {
        return episodeImgUrl;
    }

    public void setEpisodeImgUrl(String episodeImgUrl) {
        this.episodeImgUrl = episodeImgUrl;
    }

    public int getEpisodeNum() {
        return episodeNum;
    }

    public void setEpisodeNum(int episodeNum) {
        this.episodeNum = episodeNum;
    }

    public String getEpisodeShareImgUrl() {
        return episodeShareImgUrl;
    }

    public void setEpisodeShareImgUrl(String episodeShareImgUrl) {
        this.episodeShareImgUrl = episodeShareImgUrl;
    }

    public String getEpisodeTime() {
        return episodeTime;
    }

    public void setEpisodeTime(String episodeTime) {
        this.episodeTime = episodeTime;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getEpisodeDuration() {
        return episodeDuration;
    }

    @Override
    public List<String> getAudioPlayUrl() {
        // Wraps the single play URL in a new list on each call. For example, a URL "a.mp3" gives
        // the list ["a.mp3"], so isHasUrlInPlaying("a.mp3") returns true.
        if(!TextUtils.isEmpty(getEpisodePlayUrl()))
        {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(getEpisodePlayUrl());
            return urls;
        }
        // Returns null, not an empty list, when the URL is null or empty; isHasUrlInPlaying treats
        // both cases as no match.
        return null;
    }

    @Override
    public String getAudioPlayName() {
        return getEpisodeName();
    }

    /**
     * The detail id is the album id, so every episode of one album reports the same detail id.
     */
    @Override
    public String getAudioDetailId() {
        return getAlbumId();
    }

    @Override
    public String getAudioPlayId() {
        return getEpisodeId();
    }

    @Override
    public String getAudioPlayBgEdTime() {
        return getEpisodeTime();
    }

    @Override
    public String getAudioPlayTotalTime() {
        return getEpisodeDuration();
    }

    @Override
    public boolean isAudioLive() {
        // Always false for an episode, whatever its fields hold.
        return  false;
    }

    public int getPostNum() {
        return postNum;
    }

    public void setPostNum(int postNum) {
        this.postNum = postNum;
    }

    @Override
    public int getAudioPageType() {
        // Always 2 for every episode, regardless of its fields.
        return 2;
    }
}
