/*
 * Serializable holder for one comment and, nested through commentList, its replies, which are
 * items of the same type. Fields are filled from outside and read through getters. Only
 * subCommentSize and commentList have setters, so those are the two parts that can be changed
 * after loading.
 */
package com.evmetro.znj.news.model;

import java.io.Serializable;
import java.util.List;

/**
 * 评论 (type 1) 或回复 (type 2); commentList 为回复, subCommentSize 为回复总数
 */
public class NewsCommentItem implements Serializable {
    private String commentId;
    private String uid;
    private String nickName;
    private String headImgUrl;
    private String content;
    private String createTime;
    private String replyNickName;
    /**
     * ShortVCommentAdapter compares this with 1 and then shows an anonymous label in place of
     * nickName.
     */
    private int isAnonymous;
    /**
     * This is the total reply count and can exceed commentList's size. With 5 here and 2 loaded,
     * the adapter shows the "all replies" link.
     */
    private int subCommentSize;
    /**
     * Can be null; the comment adapter treats null as no replies.
     */
    private List<NewsCommentItem> commentList;

    public String getCommentId() {
        return commentId;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public int getSubCommentSize() {
        return subCommentSize;
    }

    public void setSubCommentSize(int subCommentSize) {
        this.subCommentSize = subCommentSize;
    }

    public List<NewsCommentItem> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<NewsCommentItem> commentList) {
        this.commentList = commentList;
    }
}
