/*
 * Holds one news list item as fields exposed only through getters; nothing in the class assigns
 * them, so unset text fields read null while clickNum reads 0.
 */
package com.evmetro.znj.main.model;

/**
 * 新闻列表项; type "2" 图文直播, "3" 中国搜索新闻 (articleDetailUrl), 其余为本地新闻
 */
public class NewsArticle {
    private String id;
    private String title;
    private String imgUrl;
    private String source;
    private String createTime;
    private int clickNum;
    private String type;
    private String articleDetailUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSource() {
        return source;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getClickNum() {
        return clickNum;
    }

    public String getType() {
        return type;
    }

    public String getArticleDetailUrl() {
        return articleDetailUrl;
    }
}
