/*
 * Adapts one broadcast program entry to the audio-item contract of ZjAbsAudioPlayItem. The
 * overridden getAudio* methods map the program's broadcast id, name, play-list id and URL list
 * onto the player-facing accessors. Start and end times fall back to their play-specific
 * counterparts, and live state is derived from two string flags. The page type is the only field
 * with a default value, and its getter keeps it at 1 or above.
 */
package com.evmetro.znj.zjfm.bean;

import android.text.TextUtils;

import java.util.List;

public class ZjProgramPlayItem extends ZjAbsAudioPlayItem {
    private String channelCode;
    private String channelName;
    private String anchorName;
    private String anchorDesc;
    private String anchorLogoUrl;
    private String anchorId;
    private List<ZjZhuBoItem> anchorList;
    /**
     * String flag; a value of "0" here, or "0" in bcStatus, makes isAudioLive return true.
     */
    private String isLive;
    private String bcPlayDate;

    private String bcDesc;
    private String isMine;
    private String bcId;
    private String bcName;
    private String bcImgUrl;
    private String bcStatus;
    private String chName;
    private String chId;

    /**
     * Preferred start and end times; when either is null or empty, getBcStartTime or getBcEndTime
     * returns bcPlayStartTime or bcPlayEndTime instead.
     */
    private String bcStartTime;
    private String bcEndTime;
    private String bcPlayListId;
    private String bcPlayStartTime;
    private String bcPlayEndTime;
    /**
     * Returned as held by getAudioPlayUrl, so a null list here reaches the player accessor as
     * null.
     */
    private List<String> bcPlayUrlList;

    public List<ZjZhuBoItem> getAnchorList() {
        return anchorList;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorDesc() {
        return anchorDesc;
    }

    public String getAnchorLogoUrl() {
        return anchorLogoUrl;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getIsLive() {
        return isLive;
    }

    public String getBcDesc() {
        return bcDesc;
    }

    public String getIsMine() {
        return isMine;
    }

    public String getBcId() {
        return bcId;
    }

    public String getBcName() {
        return bcName;
    }

    public String getBcImgUrl() {
        return bcImgUrl;
    }

    public String getBcStatus() {
        return bcStatus;
    }

    public String getBcPlayDate() {
        return bcPlayDate;
    }

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    /**
     * For example, bcStartTime "" with bcPlayStartTime "08:00" returns "08:00", and a non-empty
     * bcStartTime always wins.
     */
    public String getBcStartTime() {
        return TextUtils.isEmpty(bcStartTime) ? bcPlayStartTime : bcStartTime;
    }

    public String getBcEndTime() {
        return TextUtils.isEmpty(bcEndTime) ? bcPlayEndTime : bcEndTime;
    }

    public String getChName() {
        return chName;
    }

    public String getChId() {
        return chId;
    }

    public String getBcPlayListId() {
        return bcPlayListId;
    }

    public String getBcPlayStartTime() {
        return bcPlayStartTime;
    }

    public String getBcPlayEndTime() {
        return bcPlayEndTime;
    }

    @Override
    public String getAudioDetailId() {
        return getBcId();
    }

    @Override
    public List<String> getAudioPlayUrl() {
        return bcPlayUrlList;
    }

    @Override
    public String getAudioPlayName() {
        return getBcName();
    }

    @Override
    public boolean isAudioLive() {
        // The "0" literal is the receiver, so a null flag counts as not live rather than throwing;
        // either flag alone is enough.
        return "0".equals(getBcStatus()) || "0".equals(getIsLive());
    }

    @Override
    public String getAudioPlayTotalTime() {
        return "";
    }

    @Override
    public String getAudioPlayBgEdTime() {
        // Builds date(start~end) from the fallback-aware getters, e.g. "D", "S" and "E" give
        // "D(S~E)"; a null part is concatenated as the text null.
        return getBcPlayDate() + "(" + getBcStartTime() + "~" + getBcEndTime() + ")";
    }

    @Override
    public String getAudioPlayId() {
        return getBcPlayListId();
    }

    /**
     * Starts at 1; getAudioPageType turns any value of 0 or below back into 1, so
     * setAudioPageType(0) reads as 1 while 3 reads as 3.
     */
    private int typeAudoPage = 1;

    public void setAudioPageType(int typeAudoPage) {
        this.typeAudoPage = typeAudoPage;
    }

    @Override
    public int getAudioPageType() {
        return typeAudoPage > 0 ? typeAudoPage : 1;
    }
}
