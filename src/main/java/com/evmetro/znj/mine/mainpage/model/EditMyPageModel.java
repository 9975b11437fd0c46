/*
 * Read-only profile for the edit screen: fields have getters only, so values come from the parsed
 * reply of getUserDetail. The presenter passes the whole object to the edit view in
 * getUserDetailInfo, and after adding background images reads only imageList from a freshly
 * fetched copy.
 */
package com.evmetro.znj.mine.mainpage.model;

import java.util.List;

/** My profile as the edit screen shows it; mustNum and optionalNum count the filled fields. */
public class EditMyPageModel {
    private String headImg;
    private String cover;
    private String nickName;
    /**
     * realNameAuth is kept as an int code, unlike the text fields around it.
     */
    private int realNameAuth;
    private String gender;
    private String birthday;
    private String mobile;
    private String motto;
    private String interest;
    private String education;
    private String income;
    private String job;
    private String marriage;
    private String hasCar;
    /**
     * imageList holds photo wall entries, each with an id and an image URL; tagList holds plain
     * strings.
     */
    private List<MainPageImageBean> imageList;
    private List<String> tagList;
    /**
     * Both counts arrive with the reply; nothing in this class computes them from the fields.
     */
    private int mustNum;
    private int optionalNum;

    public String getHeadImg() {
        return headImg;
    }

    public String getCover() {
        return cover;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRealNameAuth() {
        return realNameAuth;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMotto() {
        return motto;
    }

    public String getInterest() {
        return interest;
    }

    public String getEducation() {
        return education;
    }

    public String getIncome() {
        return income;
    }

    public String getJob() {
        return job;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getHasCar() {
        return hasCar;
    }

    public List<MainPageImageBean> getImageList() {
        return imageList;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public int getMustNum() {
        return mustNum;
    }

    public int getOptionalNum() {
        return optionalNum;
    }
}
