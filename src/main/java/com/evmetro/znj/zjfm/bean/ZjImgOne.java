/*
 * A serializable, read-only image entry with a URL, width and height. Width and height are
 * Strings, so any numeric use needs parsing.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

public class ZjImgOne implements Serializable {
    private String imageWidth;
    private String imageHeight;
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public String getImageHeight() {
        return imageHeight;
    }
}
