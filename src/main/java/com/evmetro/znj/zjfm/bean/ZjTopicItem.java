/*
 * Describes a radio topic together with its author, images, and linked channel and broadcast. It
 * reports TYPE_RADIO_TOPIC so ZjMultiType consumers can tell it apart by item type. Two fields
 * accept alternate JSON keys through Gson, and the topic name falls back to the subject when it is
 * empty.
 */
package com.evmetro.znj.zjfm.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZjTopicItem implements ZjMultiType {
    private String topicId;
    private String topicName;
    private String topicSubject;
    private String topicImgUrl;
    private String topicTime;
    /**
     * Gson fills this from topicCnt or the alternate key num, and it stays a string either way.
     */
    @SerializedName(value = "topicCnt", alternate = "num")
    private String topicCnt;

    /**
     * The author and image fields have getters only, unlike the topic, channel and broadcast
     * fields.
     */
    private String userId;
    private String userName;
    private String userIconUrl;
    private String userLevel;
    private List<ZjImgOne> imgList;

    private String chName;
    private String bcName;
    private String bcId;

    private String bcPlayListId;

    /**
     * Read from topicDesc or the alternate key topicContent.
     */
    @SerializedName(value = "topicDesc", alternate = "topicContent")
    private String topicDesc;
    private String postNum;

    public String getPostNum() {
        return postNum;
    }

    public void setPostNum(String postNum) {
        this.postNum = postNum;
    }

    public String getTopicDesc() {
        return topicDesc;
    }

    public void setTopicDesc(String topicDesc) {
        this.topicDesc = topicDesc;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        // A null or empty topicName falls back to topicSubject, e.g. topicName "" and subject "S"
        // give "S", so setTopicName("") exposes the subject.
        return TextUtils.isEmpty(topicName) ? getTopicSubject() : topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicImgUrl() {
        return topicImgUrl;
    }

    public void setTopicImgUrl(String topicImgUrl) {
        this.topicImgUrl = topicImgUrl;
    }

    public String getTopicTime() {
        return topicTime;
    }

    public void setTopicTime(String topicTime) {
        this.topicTime = topicTime;
    }

    public String getTopicCnt() {
        return topicCnt;
    }

    public void setTopicCnt(String topicCnt) {
        this.topicCnt = topicCnt;
    }

    public String getChName() {
        return chName;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public String getBcName() {
        return bcName;
    }

    public void setBcName(String bcName) {
        this.bcName = bcName;
    }

    public String getBcId() {
        return bcId;
    }

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public String getBcPlayListId() {
        return bcPlayListId;
    }

    public void setBcPlayListId(String bcPlayListId) {
        this.bcPlayListId = bcPlayListId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public List<ZjImgOne> getImgList() {
        return imgList;
    }

    public String getTopicSubject() {
        return topicSubject;
    }

    /**
     * Fixed type constant, independent of every field value.
     */
    @Override

    public int getItemType() {
        return TYPE_RADIO_TOPIC;
    }

}
