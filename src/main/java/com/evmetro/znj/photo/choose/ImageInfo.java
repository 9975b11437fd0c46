package com.evmetro.znj.photo.choose;

/**
 * An uploaded image: its id on the server and where it can be fetched.
 */
public class ImageInfo {
    private String aid;
    private String url;

    public String getAid() {
        return aid;
    }

    public String getUrl() {
        return url;
    }
}
