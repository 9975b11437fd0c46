/*
 * Holds an anchor's post and maps its own fields onto the generic ZjMsgData accessors, so code
 * that shows posts through ZjMsgData can also show this one. Most item getters forward to a plain
 * getter. Int counts become Strings by concatenation, and int flags become booleans by comparing
 * with 1. Accessors for data this post lacks return empty strings, except the sound length, which
 * returns null. Praise flag, visibility, praise count and comment list have setters and can change
 * after loading.
 */
package com.evmetro.znj.zjfm.bean;

import java.util.List;

public class ZjAnchorMsg extends ZjMsgData {
    private String anchorId;
    private String anchorName;
    private String anchorImgUrl;
    private String newsContent;
    private String newTime;
    private int replyCnt;
    private int rewardCnt;
    /**
     * Praise flag stored as an int. hasPraised counts only 1 as praised, so the default 0 or any
     * other value reads as not praised.
     */
    private int isPraise;
    private List<ZjImgOne> imgList;
    private List<ZjCommentItem> commentList;
    private int newsId;
    private String userLevel;
    private int compNum;
    private int isAnchor;
    /**
     * Visibility flag. isVisible is true only when this holds exactly 1.
     */
    private int isVisible;
    //音频视频
    private String coverFileUrl;
    /**
     * Media length as received; this class applies no unit or conversion.
     */
    private long fileDuration;
    private String fileUrl;

    @Override
    public String getItemVideoCoverUrl() {
        return coverFileUrl;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public int getCompNum() {
        return compNum;
    }

    public void setCompNum(int compNum) {
        this.compNum = compNum;
    }

    @Override
    public String getItemVideoUrl() {
        return fileUrl;
    }

    public long getFileDuration() {
        return fileDuration;
    }

    public void setCommentList(List<ZjCommentItem> commentList) {
        this.commentList = commentList;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorImgUrl() {
        return anchorImgUrl;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public String getNewTime() {
        return newTime;
    }

    public int getReplyCnt() {
        return replyCnt;
    }

    public int getRewardCnt() {
        return rewardCnt;
    }

    public int getNewsId() {
        return newsId;
    }

    public List<ZjImgOne> getImgList() {
        return imgList;
    }

    public List<ZjCommentItem> getCommentList() {
        return commentList;
    }

    public String getUserLevel() {
        return userLevel;
    }
    @Override
    public String getItemUserName() {
        return getAnchorName();
    }

    @Override
    public String getItemUserIcon() {
        return getAnchorImgUrl();
    }

    @Override
    public String getItemUserLevel() {
        return userLevel;
    }

    @Override
    public String getItemUserId() {
        return getAnchorId();
    }

    @Override
    public String getItemPostContent() {
        return getNewsContent();
    }

    @Override
    public String getItemPostId() {
        // The id is built by string concatenation, so newsId 42 gives "42" and an unset id gives
        // "0".
        return getNewsId() + "";
    }

    @Override
    public String getItemPostTime() {
        return getNewTime();
    }

    /**
     * This post has no source, anonymity, ownership, sound or view-count data, so those accessors
     * return empty strings rather than null.
     */
    @Override
    public String getItemFrom() {
        return "";
    }

    @Override
    public String getItemReplyCnt() {
        return getReplyCnt() + "";
    }

    @Override
    public String getItemRewardCnt() {
        return getRewardCnt() + "";
    }

    @Override
    public String getItemIsAnonymous() {
        return "";
    }

    @Override
    public String getItemIsMine() {
        return "";
    }

    @Override
    public String getItemIsSound() {
        return "";
    }

    @Override
    public boolean hasPraised() {
        // 1 means praised; any other value, including 0, means not praised.
        return isPraise == 1;
    }

    public void setHasPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    @Override
    public boolean isVisible() {
        return isVisible == 1;
    }

    @Override
    public String getItemPraiseNums() {
        // The praise count comes from compNum, so compNum 7 is returned as "7".
        return getCompNum() + "";
    }

    @Override
    public List<ZjImgOne> getItemImgList() {
        // Returns the stored list object itself, so changes a caller makes to it show up in this
        // post.
        return getImgList();
    }

    @Override
    public List<ZjCommentItem> getItemCmtList() {
        return getCommentList();
    }

    @Override
    public String getItemViewNums() {
        return "";
    }

    @Override
    public String getItemSoundSec() {
        // Returns null, unlike the other missing-data accessors here, which return empty strings.
        return null;
    }
}
