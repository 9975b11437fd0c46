/*
 * Holds one short video as read from JSON by Gson; the play screen rebuilds a list of these from
 * an Intent extra. All fields are read-only except the praise state, the praise count and the
 * comment count, which have setters. The play screen rewrites the praise pair in place after a
 * successful praise and then refreshes the page.
 */
package com.evmetro.znj.news.shortvideo.model;

/**
 * One short video: what the feed, the player and the detail page show.
 */
public class ShortVideoPlayItem {
    private String id;
    private String title;
    private String content;
    private String videoUrl;
    private String videoImgUrl;
    private String source;
    private String author;
    private long createTime;
    /**
     * Praise flag as a string; the play screen treats exactly "1" as praised and writes "1" or
     * "0".
     */
    private String isPraise;
    /**
     * A decimal count kept as a string; the play screen parses it with Integer.parseInt, adds or
     * subtracts one and stores it back as a string.
     */
    private String praiseNum;
    private int isComment;
    private int commentNum;
    private int isExamine;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public String getSource() {
        return source;
    }

    public String getAuthor() {
        return author;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getIsExamine() {
        return isExamine;
    }
}
