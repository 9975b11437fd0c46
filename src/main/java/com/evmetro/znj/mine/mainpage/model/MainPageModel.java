/*
 * A user's page data, read mostly through getters; only the follow flag, fans count and shield
 * flag have setters, so a screen can change them in place after a follow or shield call without
 * fetching the page again.
 */
package com.evmetro.znj.mine.mainpage.model;

import java.util.List;

/** A user's page: who it is, counts, photo wall, tags, and the viewer's follow and shield state. */
public class MainPageModel {
    private int uid;
    private String nickName;
    private String headImg;
    /**
     * level is held as text, not a number.
     */
    private String level;
    private int followNum;
    private int fansNum;
    private String motto;
    private String cover;
    private List<MainPageImageBean> imageList;
    private List<String> tagList;
    /**
     * isFollow and isShield are int flags; doFollow and undoFollow send status 1 and 0 for the
     * same relation.
     */
    private int isFollow;
    private int isShield;

    public int getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getLevel() {
        return level;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public String getMotto() {
        return motto;
    }

    public String getCover() {
        return cover;
    }

    public List<MainPageImageBean> getImageList() {
        return imageList;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsShield() {
        return isShield;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setIsShield(int isShield) {
        this.isShield = isShield;
    }
}
