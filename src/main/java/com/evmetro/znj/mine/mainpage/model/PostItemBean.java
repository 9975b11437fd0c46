/*
 * One community post in a user's post list, fetched ten per page by MainPagePresenter; read-only,
 * filled from the reply. createTime is a long, and forumId with forumName identify the board it
 * was posted in.
 */
package com.evmetro.znj.mine.mainpage.model;

/** A community post as the lists show it. */
public class PostItemBean {
    private int postId;
    private int uid;
    private String nickName;
    private String headImg;
    private String title;
    private String content;
    private String imgUrl;
    private long createTime;
    private int replyNum;
    private int forumId;
    private String forumName;
    private int isTop;

    public int getPostId() {
        return postId;
    }

    public int getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getForumId() {
        return forumId;
    }

    public String getForumName() {
        return forumName;
    }
}
