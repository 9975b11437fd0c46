/*
 * Maps a radio post onto the shared item accessors of ZjMsgData: each getItem* override returns
 * one of this post's fields, converting the int counters to strings by concatenation with "". Gson
 * alternate names let the image list and comment list be read from either of two JSON keys.
 * Several overrides return fixed values instead of fields. isVisible and hasPraised give false,
 * getItemFrom gives "", and getItemSoundSec and getItemPraiseNums give null.
 */
package com.evmetro.znj.zjfm.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZjRadioPost extends ZjMsgData {

    private String type;
    /**
     * The int ids and counters default to 0 when no value is set, and the getItem* accessors then
     * report them as "0".
     */
    private int userId;
    private String userName;
    private String userIconUrl;
    private String userLevel;
    private String isAnonymous;
    private String topicId;
    private String isSound;
    private int postId;
    private String postContent;
    private String postTime;
    private String isBelongSelf;
    private int replyNums;
    private int rewardCnt;
    private int viewNums;
    private String bcImgUrl;
    /**
     * Gson accepts this list under the key postImgList or the alternate key imgList.
     */
    @SerializedName(value = "postImgList", alternate = "imgList")
    private List<ZjImgOne> postImgList;
    /**
     * Gson accepts this list under the key commentItems or the alternate key
     * postSimpleCommentList.
     */
    @SerializedName(value = "commentItems", alternate = "postSimpleCommentList")
    private List<ZjCommentItem> commentItems;
    private String isTop;

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public List<ZjCommentItem> getCommentItems() {
        return commentItems;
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

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getIsSound() {
        return isSound;
    }

    public int getPostId() {
        return postId;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getIsBelongSelf() {
        return isBelongSelf;
    }

    public int getReplyNums() {
        return replyNums;
    }

    public int getRewardCnt() {
        return rewardCnt;
    }

    public int getViewNums() {
        return viewNums;
    }

    public List<ZjImgOne> getPostImgList() {
        return postImgList;
    }

    /**
     * Fixed false whatever the fields hold; hasPraised below does the same.
     */
    @Override
    public boolean isVisible() {
        return false;
    }

    public void setViewNums(int viewNums) {
        this.viewNums = viewNums;
    }

    public void setRewardCnt(int rewardCnt) {
        this.rewardCnt = rewardCnt;
    }

    @Override
    public String getItemFrom() {
        return "";
    }

    /**
     * Reads replyNums directly rather than through a getter; a count of 5 becomes "5".
     */
    @Override
    public String getItemReplyCnt() {
        return replyNums + "";
    }

    @Override
    public String getItemUserName() {
        return getUserName();
    }

    @Override
    public String getItemViewNums() {
        return getViewNums() + "";
    }

    @Override
    public String getItemRewardCnt() {
        return getRewardCnt() + "";
    }

    @Override
    public String getItemUserId() {
        return getUserId() + "";
    }

    @Override
    public String getItemUserIcon() {
        return getUserIconUrl();
    }

    @Override
    public String getItemPostContent() {
        return getPostContent();
    }

    @Override
    public String getItemPostId() {
        return getPostId() + "";
    }

    /**
     * Both this and getItemPraiseNums return null, not "", so callers of the shared accessors must
     * handle null.
     */
    @Override
    public String getItemSoundSec() {
        return null;
    }

    @Override
    public String getItemPraiseNums() {
        return null;
    }

    @Override
    public String getItemIsSound() {
        return getIsSound();
    }

    @Override
    public String getItemIsAnonymous() {
        return getIsAnonymous();
    }

    /**
     * The shared accessor exposes isBelongSelf under the isMine name.
     */
    @Override
    public String getItemIsMine() {
        return getIsBelongSelf();
    }

    @Override
    public String getItemPostTime() {
        return getPostTime();
    }

    @Override
    public String getItemUserLevel() {
        return getUserLevel();
    }

    @Override
    public List<ZjCommentItem> getItemCmtList() {
        return getCommentItems();
    }

    @Override
    public List<ZjImgOne> getItemImgList() {
        return getPostImgList();
    }

    public String getBcImgUrl() {
        return bcImgUrl;
    }

    @Override
    public boolean hasPraised() {
        return false;
    }

    public String getItemIsTop() {
        return isTop;
    }
}
