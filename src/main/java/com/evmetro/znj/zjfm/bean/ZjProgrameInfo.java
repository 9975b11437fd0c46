/*
 * Holds one program's channel, broadcast and anchor fields with plain getters and setters. The
 * exception is the anchor name, which is rebuilt from the anchor list on every call rather than
 * read from a stored string. getAnchorName joins each non-empty ZjZhuBoItem name with commas, so
 * callers get a single display string.
 */
package com.evmetro.znj.zjfm.bean;

import android.text.TextUtils;

import java.util.List;

public class ZjProgrameInfo {
    private String bcPlayListCnt;
    private String channelCode;
    private String channelName;
    private String bcId;
    private String bcStatus;
    private String bcName;
    private String bcImgUrl;
    private String anchorName;
    private String bcDesc;
    private String isMine;
    private String bcPlayUrl;
    /**
     * Sole source for getAnchorName; it has a getter but no setter in this class.
     */
    private List<ZjZhuBoItem> anchorList;

    public String getBcPlayListCnt() {
        return bcPlayListCnt;
    }

    public void setBcPlayListCnt(String bcPlayListCnt) {
        this.bcPlayListCnt = bcPlayListCnt;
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

    public List<ZjZhuBoItem> getAnchorList() {
        return anchorList;
    }

    public String getBcId() {
        return bcId;
    }

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public String getBcStatus() {
        return bcStatus;
    }

    public void setBcStatus(String bcStatus) {
        this.bcStatus = bcStatus;
    }

    public String getBcName() {
        return bcName;
    }

    public void setBcName(String bcName) {
        this.bcName = bcName;
    }

    public String getBcImgUrl() {
        return bcImgUrl;
    }

    public void setBcImgUrl(String bcImgUrl) {
        this.bcImgUrl = bcImgUrl;
    }

    /**
     * Returns "" for a null or empty list. Otherwise it appends each non-empty name plus a comma
     * and then drops the final comma, e.g. names "A", "" and "B" build "A,B," and return "A,B".
     */
    public String getAnchorName() {
        if (anchorList != null && anchorList.size() > 0) {
            String anchorName = "";
            for (ZjZhuBoItem anchor : anchorList) {
                if (!TextUtils.isEmpty(anchor.getAnchorName())) {
                    anchorName += anchor.getAnchorName() + ",";
                }
            }
            // Guards the substring against an empty builder, which happens when no anchor had a
            // name; the result is then "".
            if (anchorName.length() >= 1) {
                anchorName = anchorName.substring(0, anchorName.length() - 1);
            }
            return anchorName;

        }else{
            return "";
        }
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getBcDesc() {
        return bcDesc;
    }

    public void setBcDesc(String bcDesc) {
        this.bcDesc = bcDesc;
    }

    public String getIsMine() {
        return isMine;
    }

    public void setIsMine(String isMine) {
        this.isMine = isMine;
    }

    public String getBcPlayUrl() {
        return bcPlayUrl;
    }

    public void setBcPlayUrl(String bcPlayUrl) {
        this.bcPlayUrl = bcPlayUrl;
    }
}
