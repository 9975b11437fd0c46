/*
 * Holds one listener comment on a station, together with the station's id, name and picture and
 * the anchor's name. All values are strings, ready to show in a list.
 */
package com.evmetro.znj.zjfm.bean;

/** A listener's comment on a station ("正在互动"); createTime in epoch milliseconds. */
public class ZjInteractionInfo {
    private String bcId;
    private String bcName;
    private String bcImgUrl;
    private String anchorName;
    private String userName;
    /**
     * A string flag that the class never checks, so the caller decides which value hides the user
     * name.
     */
    private String isAnonymous;
    private String content;
    /**
     * The value is text and must be parsed as a long before it can be formatted.
     */
    private String createTime;

    public String getBcId() {
        return bcId;
    }

    public String getBcName() {
        return bcName;
    }

    public String getBcImgUrl() {
        return bcImgUrl;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getUserName() {
        return userName;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
