/*
 * A read-only video description with its id, name, text, play URL, list and share image URLs, and
 * duration. It has getters only.
 */
package com.evmetro.znj.zjfm.bean;

public class ZjAnchorVideo {
    private String videoId;
    private String videoName;
    private String videoDesc;
    private String videoPlayUrl;
    private String videoImageUrl;
    private String videoShareImageUrl;
    /**
     * The duration stays a String exactly as received; no parsing or unit is applied.
     */
    private String videoDuration;

    public String getVideoPlayUrl() {
        return videoPlayUrl;
    }

    public String getVideoShareImageUrl() {
        return videoShareImageUrl;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public String getVideoDuration() {
        return videoDuration;
    }
}
