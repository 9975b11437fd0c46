package com.evmetro.znj.zjfm.banner;

/** One banner ad: its picture, title and how often (s) the banner refreshes. */
public class ZjAdItem {
    private String itemImgUrl;
    private String itemTitle;
    /**
     * Refresh period in seconds. It is a long that stays 0 when no value was set.
     */
    private long second;

    public String getItemImgUrl() {
        return itemImgUrl;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public long getSecond() {
        return second;
    }
}
