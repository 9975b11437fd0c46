/*
 * A data bean for one forum board, filled from JSON. It is used both in the module list and on the
 * board page. Only the follow flag can be changed after parsing.
 */
package com.evmetro.znj.community.forum.bean;

import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;

import java.util.List;

/** A board: the module list shows its name, logo and counts; its page shows the rest. */
public class ForumItem {
    private int id;
    private String name;
    private String logo;
    private String cover;
    private String description;
    private int subjectNum;
    private int replyNum;
    private int todayPostNum;
    /**
     * The follow flag as the server sends it, where 1 means followed.
     */
    private int isFocus;
    private List<PostItemBean> topPostList;
    private List<BaseAdBean> adList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public int getSubjectNum() {
        return subjectNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getTodayPostNum() {
        return todayPostNum;
    }

    /**
     * Only the value 1 counts as followed, so 0, 2 or a missing field all read as false.
     */
    public boolean isFocus() {
        return isFocus == 1;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    /**
     * This list and the ad list can be null when the reply omits them, so callers check before
     * iterating.
     */
    public List<PostItemBean> getTopPostList() {
        return topPostList;
    }

    public List<BaseAdBean> getAdList() {
        return adList;
    }
}
