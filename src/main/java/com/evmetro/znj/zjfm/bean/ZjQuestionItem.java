/*
 * Holds one station question or post, or an episode comment, and exposes it through the generic
 * getters of ZjMsgData so one list view can show it like the other message kinds. Each getItem
 * method returns its field unchanged, so counts, flags and times stay strings. Two answers are
 * fixed rather than stored: getItemFrom returns an empty string and isVisible returns true. Being
 * Serializable, the item can be written with Java serialization, which then also needs the image
 * and comment items in its lists to be serializable.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A listener's question or post in a station (contentType "1" question, "2" post), or a comment
 * on an album episode, with its first replies.
 */
public class ZjQuestionItem extends ZjMsgData implements Serializable {
    private String postId;
    private String bcId;
    /**
     * Separates a question ("1") from a post ("2"); getItemContentType returns it.
     */
    private String contentType;
    private String userId;
    private String userName;
    private String userIconUrl;
    private String userLevel;
    private String isAnonymous;
    private String content;
    private String postTime;
    private String isMine;
    private String isSound;
    private String soundSec;
    private String replyNum;
    private String rewardCnt;
    private String praiseNum;
    /**
     * "Y" means the current user has praised. hasPraised tests exactly that string, so null, "N"
     * or a lower-case "y" all give false.
     */
    private String isPraise;
    private String viewNum;
    private List<ZjImgOne> imgList;
    private List<ZjCommentItem> commentList;

    public String getPostId() {
        return postId;
    }

    public String getBcId() {
        return bcId;
    }

    public String getUserName() {
        return userName;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    /**
     * The only setter among the counts. It lets a caller update the reward count after a reward,
     * e.g. from "3" to "4", without reloading the item.
     */
    public void setRewardCnt(String rewardCnt) {
        this.rewardCnt = rewardCnt;
    }

    @Override
    public String getItemContentType() {
        return contentType;
    }

    @Override
    public String getItemUserName() {
        return userName;
    }

    @Override
    public String getItemUserIcon() {
        return userIconUrl;
    }

    @Override
    public String getItemUserLevel() {
        return userLevel;
    }

    @Override
    public String getItemUserId() {
        return userId;
    }

    @Override
    public String getItemPostContent() {
        return content;
    }

    @Override
    public String getItemPostId() {
        return postId;
    }

    @Override
    public String getItemPostTime() {
        return postTime;
    }

    /**
     * Always empty, because the item keeps no origin field.
     */
    @Override
    public String getItemFrom() {
        return "";
    }

    @Override
    public String getItemReplyCnt() {
        return replyNum;
    }

    @Override
    public String getItemRewardCnt() {
        return rewardCnt;
    }

    @Override
    public String getItemIsAnonymous() {
        return isAnonymous;
    }

    @Override
    public String getItemIsMine() {
        return isMine;
    }

    @Override
    public String getItemIsSound() {
        return isSound;
    }

    @Override
    public boolean hasPraised() {
        return "Y".equals(isPraise);
    }

    /**
     * Always true: nothing in this item can hide it.
     */
    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public String getItemPraiseNums() {
        return praiseNum;
    }

    @Override
    public List<ZjImgOne> getItemImgList() {
        return imgList;
    }

    /**
     * Returns the held list itself, or null if it was never filled, so a caller that edits the
     * list edits the item.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<ZjCommentItem> getItemCmtList() {
        return commentList;
    }

    @Override
    public String getItemViewNums() {
        return viewNum;
    }

    @Override
    public String getItemSoundSec() {
        return soundSec;
    }
}
