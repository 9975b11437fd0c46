/*
 * Holds one anchor's profile, image URLs and fan data, and is Serializable. It reports
 * TYPE_ANCHOR_DETAIL as its ZjMultiType item type. ZjProgramPlayItem and ZjProgrameInfo keep lists
 * of it, and ZjProgrameInfo builds its anchor display name from each item's getAnchorName.
 */
package com.evmetro.znj.zjfm.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ZjZhuBoItem implements Serializable, ZjMultiType {
    private int avatarType;
    private String headImg;
    private String anchorId;
    private String anchorLogoUrl;
    private String anchorName;
    private String anchorImgUrl;
    private String anchorDesc;

    /**
     * Two fan counts: the string fans takes priority over the int fansCnt in getFansCnt.
     */
    private String fans;
    private int fansCnt;
    private String isFans;


    private String anchorShareImgUrl;
    private String fileDuration;

    public String getIsFans() {
        return isFans;
    }

    public void setIsFans(String isFans) {
        this.isFans = isFans;
    }

    public String getAnchorImgUrl() {
        return anchorImgUrl;
    }

    public void setAnchorImgUrl(String anchorImgUrl) {
        this.anchorImgUrl = anchorImgUrl;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getAvatarType() {
        return avatarType;
    }

    public void setAvatarType(int avatarType) {
        this.avatarType = avatarType;
    }

    public String getAnchorDesc() {
        return anchorDesc;
    }

    public void setAnchorDesc(String anchorDesc) {
        this.anchorDesc = anchorDesc;
    }

    /**
     * Returns fans when it is non-empty, else fansCnt as text, e.g. fans null and fansCnt 12 give
     * "12". setFansCnt only changes fansCnt, so its value shows only while fans is empty.
     */
    public String getFansCnt() {
        return !TextUtils.isEmpty(fans) ? fans : fansCnt + "";
    }

    public void setFansCnt(int fansCnt) {
        this.fansCnt = fansCnt;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorLogoUrl() {
        return anchorLogoUrl;
    }

    public void setAnchorLogoUrl(String anchorLogoUrl) {
        this.anchorLogoUrl = anchorLogoUrl;
    }

    public String getAnchorShareImgUrl() {
        return anchorShareImgUrl;
    }


    public String getFileDuration() {
        return fileDuration;
    }

    /**
     * Constant type, the same for every instance.
     */
    @Override
    public int getItemType() {
        return TYPE_ANCHOR_DETAIL;
    }
}
