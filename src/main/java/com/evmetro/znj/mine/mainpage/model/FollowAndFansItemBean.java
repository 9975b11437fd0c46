/*
 * Read-only row of a follow or fans list, as returned to MainPagePresenter's list query; getters
 * only.
 */
package com.evmetro.znj.mine.mainpage.model;


/** A user in a follow or fans list. */
public class FollowAndFansItemBean {
    private int uid;
    private String nickName;
    private String headImg;
    private String motto;

    public int getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getMotto() {
        return motto;
    }
}
