package com.evmetro.znj.news.shortvideo.model;

/**
 * The server's comment setting for short videos.
 */
public class ShortVideoSet {
    /**
     * A string, not a boolean; callers compare its value themselves.
     */
    private String isOpenShortVideoComment;

    public String getIsOpenShortVideoComment() {
        return isOpenShortVideoComment;
    }
}
