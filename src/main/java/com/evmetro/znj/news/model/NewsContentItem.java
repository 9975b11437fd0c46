/*
 * Plain holder for one news article's detail: its text, media links, source, counters and related
 * articles. Fields are read through getters. Only clickNum and commentNum have setters, so the two
 * counters are the only values that can be changed after the object is built. Unlike
 * NewsCommentItem, it does not implement Serializable.
 */
package com.evmetro.znj.news.model;

import com.evmetro.znj.main.model.NewsArticle;

import java.util.List;

/**
 * 新闻详情
 */
public class NewsContentItem {
    private String id;
    private String title;
    private String content;
    private String summary;
    private String imgUrl;
    private String source;
    private String sourceIcon;
    private String createTime;
    /**
     * A mutable counter, unlike most fields here, which are read-only once set.
     */
    private int clickNum;
    private String tag;
    private String audioUrl;
    private String videoUrl;
    private String videoImgUrl;
    private int isComment;
    /**
     * Also mutable through setCommentNum, so the shown count can be changed without replacing the
     * object.
     */
    private int commentNum;
    /**
     * Uses the same NewsArticle model that the news search lists.
     */
    private List<NewsArticle> aboutList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSummary() {
        return summary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSource() {
        return source;
    }

    public String getSourceIcon() {
        return sourceIcon;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public String getTag() {
        return tag;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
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

    public List<NewsArticle> getAboutList() {
        return aboutList;
    }
}
