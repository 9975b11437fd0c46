/*
 * An abstract post contract: subclasses map their own fields onto user, content, count, flag,
 * image and comment accessors, mostly as Strings. The video, top and content-type getters default
 * to empty strings, so a subclass overrides them only when its post carries that data.
 */
package com.evmetro.znj.zjfm.bean;

import java.util.List;

public abstract class ZjMsgData {
    public abstract String getItemUserName();

    public abstract String getItemUserIcon();

    public abstract String getItemUserLevel();

    public abstract String getItemUserId();

    public abstract String getItemPostContent();

    public abstract String getItemPostId();

    public abstract String getItemPostTime();

    public abstract String getItemFrom();

    public abstract String getItemReplyCnt();

    public abstract String getItemRewardCnt();

    public abstract String getItemIsAnonymous();

    public abstract String getItemIsMine();

    public abstract String getItemIsSound();

    public abstract boolean hasPraised();

    public abstract boolean isVisible();

    public abstract String getItemPraiseNums();

    public abstract List<ZjImgOne> getItemImgList();

    /**
     * T is chosen at each call site, so the element type is not checked when the list is returned.
     * Reading an element as the wrong subtype fails with a ClassCastException.
     */
    public abstract <T extends ZjMsgComment> List<T> getItemCmtList();

    public abstract String getItemViewNums();

    public abstract String getItemSoundSec();

    public String getItemVideoCoverUrl(){
        return "";
    }

    public String getItemVideoUrl(){
        return "";
    }

    public String getItemIsTop(){
        return "";
    }

    public String getItemContentType() {
        return "";
    }
}
