/*
 * Carries the user-center response that UserInfoFragment reads: profile fields, counts that drive
 * its badges and tips, and the ad list. The int counts read 0 when absent, which keeps their
 * badges hidden.
 */
package com.evmetro.znj.main.userinfo;

import com.evmetro.znj.advert.model.BaseAdBean;

import java.util.List;

/** What the mine tab shows of the logged-in user: header, badges, tips and its ads. */
public class UserCenterInfo {
    private int uid;
    private String nickName;
    private String headImg;
    private String level;
    private int realNameAuth;
    private int cartNum;
    private int messageNum;
    private int topicNum;
    private int medalNum;
    private int cardNum;
    private int couponsNum;
    private int redPacketsNum;
    private int foodStamp;
    private List<BaseAdBean> adList;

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

    public boolean isRealNameAuth() {
        // Only the value 1 counts as verified; 0, the default, or any other value reads as not
        // verified.
        return realNameAuth == 1;
    }

    public int getCartNum() {
        return cartNum;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public int getMedalNum() {
        return medalNum;
    }

    public int getCardNum() {
        return cardNum;
    }

    public int getCouponsNum() {
        return couponsNum;
    }

    public int getRedPacketsNum() {
        return redPacketsNum;
    }

    public int getFoodStamp() {
        return foodStamp;
    }

    public List<BaseAdBean> getAdList() {
        return adList;
    }
}
