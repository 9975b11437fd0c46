/*
 * A mutable, serializable record of an anchor's id, logo URL, user id, anchor flag and file
 * duration. Every field has a getter and setter, and each field stays null until it is set.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

public class ZjAnchorPrivate implements Serializable {
    private String anchorId;
    private String anchorLogoUrl;
    /**
     * The duration is kept as a String here, while ZjAnchorMsg keeps its file duration as a long.
     */
    private String fileDuration;
    /**
     * The anchor flag is a String here, whereas ZjAnchorMsg holds its isAnchor flag as an int.
     */
    private String isAnchor;
    private String userId;

    public String getAnchorLogoUrl() {
        return anchorLogoUrl;
    }

    public void setAnchorLogoUrl(String anchorLogoUrl) {
        this.anchorLogoUrl = anchorLogoUrl;
    }

    public String getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(String isAnchor) {
        this.isAnchor = isAnchor;
    }

    public String getFileDuration() {
        return fileDuration;
    }

    public void setFileDuration(String fileDuration) {
        this.fileDuration = fileDuration;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
