/*
 * A video list entry with ids, text, image and play URLs, and type and status fields, nearly all
 * read-only. Only status and videoType can be replaced. viewNums can only grow by one per call,
 * and the separate String viewCnt never changes after loading.
 */
package com.evmetro.znj.zjfm.bean;

public class ZjLiveListItem {
    private String topicId;
    private String videoId;
    private String status;
    private String chId;
    private String videoName;
    private String videoDesc;
    private String listImgUrl;
    private String shareImgUrl;
    private String commonImgUrl;
    private String videoPlayUrl;
    /**
     * A String count kept separate from the int viewNums; incrementing viewNums leaves this field
     * unchanged.
     */
    private String viewCnt;
    private String typeId;
    private String typeName;
    private String viewTime;
    private int viewNums;
    private String videoType;
    private String isTalk;

    public String getTopicId() {
        return topicId;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * Status is a String that can be reassigned after loading; no value is checked.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getChId() {
        return chId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public String getListImgUrl() {
        return listImgUrl;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getCommonImgUrl() {
        return commonImgUrl;
    }

    public String getVideoPlayUrl() {
        return videoPlayUrl;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getStatus() {
        return status;
    }

    public String getViewTime() {
        return viewTime;
    }

    public int getViewNums() {
        return viewNums;
    }

    /**
     * Adds one to viewNums, so 5 becomes 6. The String viewCnt is left untouched.
     */
    public void setViewNumAddOne() {
        ++this.viewNums;
    }

    public String getViewCnt() {
        return viewCnt;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getIsTalk() {
        return isTalk;
    }
}
