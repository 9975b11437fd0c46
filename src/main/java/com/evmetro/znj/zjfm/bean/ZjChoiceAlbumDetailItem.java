/*
 * Carries an album's name, picture address and description for a detail page; the fields have
 * getters only.
 */
package com.evmetro.znj.zjfm.bean;

public class ZjChoiceAlbumDetailItem {
    private String albumName;
    private String albumImgUrl;
    private String albumDesc;

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumImgUrl() {
        return albumImgUrl;
    }

    public String getAlbumDesc() {
        return albumDesc;
    }
}
