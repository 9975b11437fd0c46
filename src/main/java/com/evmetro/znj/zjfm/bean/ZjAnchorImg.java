/*
 * A read-only image record holding an id, name and URL. It has no setters, so its fields stay null
 * unless filled reflectively.
 */
package com.evmetro.znj.zjfm.bean;

public class ZjAnchorImg {
    private String imageId;
    private String imageName;
    private String imageUrl;

    public String getImageId() {
        return imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageName() {
        return imageName;
    }
}
