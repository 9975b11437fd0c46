package com.evmetro.znj.news.shortvideo.model;

/**
 * A short-video category, shown as one tab.
 */
public class ShortVideoItem {
    /**
     * There are no setters, so both fields stay as they are once the object is built.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
