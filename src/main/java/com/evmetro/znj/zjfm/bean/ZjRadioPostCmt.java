/*
 * Holds one comment on a station question or topic post and serves it through the ZjMsgData
 * getters, so a shared list view can draw it. Each getter hands back its field unchanged. Whether
 * the comment is a voice clip is read from isSound, and content is returned as is in both cases.
 * Unlike the question item, this class is not Serializable.
 */
package com.evmetro.znj.zjfm.bean;

import java.util.List;

/**
 * A comment on a station question or topic post: text with images, or a voice clip (isSound "Y",
 * its URL in content), with its replies.
 */
public class ZjRadioPostCmt extends ZjMsgData {
    private String postId;
    private String userId;
    private String userName;
    private String userIconUrl;
    private String userLevel;
    private String isAnonymous;
    private String content;
    private String postTime;
    private String isMine;
    /**
     * Has a setter, so a caller can switch the comment between voice and text; getItemIsSound
     * returns whatever was set last.
     */
    private String isSound;
    private String soundSec;
    private String replyNum;
    /**
     * The counts are read-only strings here: unlike the question item, there is no setter to
     * change the reward count.
     */
    private String rewardCnt;
    private String praiseNum;
    private String isPraise;
    private String viewNum;
    private List<ZjImgOne> imgList;
    private List<ZjCommentItem> commentList;

    public void setIsSound(String isSound) {
        this.isSound = isSound;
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
     * Always empty, because no origin is kept.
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

    /**
     * True only for the exact string "Y".
     */
    @Override
    public boolean hasPraised() {
        return "Y".equals(isPraise);
    }

    /**
     * Always true, so this comment is never hidden by the item itself.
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
     * Returns the held reply list itself, or null if it was never filled, so edits by a caller
     * change this comment.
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
