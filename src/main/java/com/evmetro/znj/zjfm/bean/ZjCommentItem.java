/*
 * A comment record, filled from JSON, that maps its fields onto the ZjMsgComment accessors for
 * generic comment display. Several fields accept two JSON key spellings through @SerializedName
 * alternates, so one class can read payloads that name the same data differently. Every field has
 * a setter, so a comment can be built or edited locally. Each getCmt method forwards to the
 * matching getter. The exception is getCmtSoundSec, which returns the stored field instead of the
 * base class's empty string.
 */
package com.evmetro.znj.zjfm.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ZjCommentItem extends ZjMsgComment implements Serializable {
    private String userId;
    /**
     * Gson reads "userName" and also accepts "username". If both keys appear in one object, the
     * one processed last wins. When serializing, the field is written as "userName".
     */
    @SerializedName(alternate = "username", value = "userName")
    private String userName;
    /**
     * Read from "userIconUrl" or "userImgUrl", and written back as "userIconUrl".
     */
    @SerializedName(alternate = "userImgUrl", value = "userIconUrl")
    private String userIconUrl;
    private String userLevel;
    private String soundSec;
    /**
     * Read from "time" or "commentTime". The value is kept as the raw String and is not parsed.
     */
    @SerializedName(alternate = "commentTime", value = "time")
    private String time;
    private String commentContent;
    private String isAnonymous;
    /**
     * Read from "commentImgList" or "imgList". Stays null when neither key is present.
     */
    @SerializedName(alternate = "imgList", value = "commentImgList")
    private List<ZjImgOne> commentImgList;
    private String postId;
    private String commentId;
    /**
     * View count. It has no counterpart among the ZjMsgComment accessors.
     */
    private int viewNums;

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

    public String getTime() {
        return time;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public List<ZjImgOne> getCommentImgList() {
        return commentImgList;
    }

    public String getPostId() {
        return postId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setIsAnonymous(String isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public void setCommentImgList(List<ZjImgOne> commentImgList) {
        this.commentImgList = commentImgList;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getViewNums() {
        return viewNums;
    }

    public void setViewNums(int viewNums) {
        this.viewNums = viewNums;
    }

    @Override
    public String getCmtUserId() {
        return getUserId();
    }

    @Override
    public String getCmtUserName() {
        return getUserName();
    }

    @Override
    public String getCmtUserIcon() {
        return getUserIconUrl();
    }

    @Override
    public String getCmtUserLevel() {
        return getUserLevel();
    }

    @Override
    public String getCmtTime() {
        return getTime();
    }

    @Override
    public String getCmtContent() {
        return getCommentContent();
    }

    @Override
    public String getCmtIsAnonymous() {
        return getIsAnonymous();
    }

    @Override
    public List<ZjImgOne> getCmtImgList() {
        return getCommentImgList();
    }

    @Override
    public String getCmtSoundSec() {
        // Returns the stored value, which may be null, instead of the base class's empty-string
        // default.
        return soundSec;
    }
}
