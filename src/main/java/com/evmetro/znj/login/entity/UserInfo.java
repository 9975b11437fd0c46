/*
 * User data with forum ids as integer lists. It can be built empty or from a DbUserInfo, whose
 * comma-joined id strings toList turns back into lists.
 */
package com.evmetro.znj.login.entity;

import java.util.ArrayList;
import java.util.List;

public class UserInfo {

    private int uid;
    private String phone;
    private String nickName;
    private String headImg;
    private int hasSetPaypassword;
    private int medalLevel;
    private List<Integer> sqForumIdList;
    private List<Integer> forumIdList;

    public UserInfo() {
    }

    public UserInfo(DbUserInfo info) {
        uid = info.getUid();
        phone = info.getPhone();
        nickName = info.getNickName();
        headImg = info.getHeadImg();
        hasSetPaypassword = info.getHasSetPaypassword();
        medalLevel = info.getMedalLevel();
        // toList never returns null, so a UserInfo built from storage always has non-null id
        // lists.
        sqForumIdList = toList(info.getSqForumIds());
        forumIdList = toList(info.getForumIds());
    }

    /**
     * For example, "3,17" gives [3, 17], and null or "" gives an empty list. A piece that is not
     * an integer throws NumberFormatException.
     */
    private static List<Integer> toList(String ids) {
        List<Integer> list = new ArrayList<>();
        if (ids != null && !ids.isEmpty()) {
            for (String id : ids.split(",")) {
                list.add(Integer.valueOf(id));
            }
        }
        return list;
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

    public List<Integer> getSqForumIdList() {
        return sqForumIdList;
    }

    public List<Integer> getForumIdList() {
        return forumIdList;
    }
}
