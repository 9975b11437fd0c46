/*
 * An abstract view of a comment that display code reads through the getCmt accessors. Subclasses
 * must supply every accessor except the sound length, which has a default.
 */
package com.evmetro.znj.zjfm.bean;

import java.util.List;

public abstract class ZjMsgComment {
    public abstract String getCmtUserId();
    public abstract String getCmtUserName();
    public abstract String getCmtUserIcon();
    public abstract String getCmtUserLevel();
    public abstract String getCmtTime();
    public abstract String getCmtContent();
    public abstract String getCmtIsAnonymous();
    public abstract List<ZjImgOne> getCmtImgList();

    /**
     * Defaults to an empty string; ZjCommentItem overrides this with its stored value.
     */
    public String getCmtSoundSec(){
        return "";
    }
}
