/*
 * The Realm-stored form of UserInfo, keyed by uid. cloneUserInfo flattens both forum id lists into
 * comma-joined strings, and UserInfo's constructor from this class splits them back into lists.
 */
package com.evmetro.znj.login.entity;

import android.text.TextUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DbUserInfo extends RealmObject {

    /**
     * The primary key, so Realm keeps one row per uid.
     */
    @PrimaryKey
    private int uid;
    private String phone;
    private String nickName;
    private String headImg;
    private int hasSetPaypassword;
    private int medalLevel;
    private String sqForumIds;
    private String forumIds;

    public void cloneUserInfo(UserInfo info) {
        uid = info.getUid();
        phone = info.getPhone();
        nickName = info.getNickName();
        headImg = info.getHeadImg();
        hasSetPaypassword = info.getHasSetPaypassword();
        medalLevel = info.getMedalLevel();
        // For example, [3, 17] becomes "3,17". A null list stays null and an empty list becomes
        // "", and UserInfo reads both back as an empty list.
        sqForumIds = info.getSqForumIdList() == null ? null : TextUtils.join(",", info.getSqForumIdList());
        forumIds = info.getForumIdList() == null ? null : TextUtils.join(",", info.getForumIdList());
    }

    public int getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getHasSetPaypassword() {
        return hasSetPaypassword;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public String getSqForumIds() {
        return sqForumIds;
    }

    public String getForumIds() {
        return forumIds;
    }
}
