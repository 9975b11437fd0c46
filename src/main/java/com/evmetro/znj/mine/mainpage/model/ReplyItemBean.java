/*
 * One reply in a user's reply list, fetched ten per page alongside posts; read-only. It carries
 * both sides: content and imgUrl for the reply itself, postContent and postImgUrl for the post it
 * belongs to, found by postId.
 */
package com.evmetro.znj.mine.mainpage.model;

/** A reply of a user to a post; level 1 replies to the post itself, 2 to a comment. */
public class ReplyItemBean {
    private int commentId;
    private int postId;
    private int level;
    private String imgUrl;
    private String postImgUrl;
    private String postContent;
    private String content;
    private long createTime;
    private String forumName;

    public int getCommentId() {
        return commentId;
    }

    public int getPostId() {
        return postId;
    }

    public int getLevel() {
        return level;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPostImgUrl() {
        return postImgUrl;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getForumName() {
        return forumName;
    }
}
