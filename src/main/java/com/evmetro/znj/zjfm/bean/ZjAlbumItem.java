/*
 * Holds one row of a collected list, read through getters. Only the title and the itemType can be
 * changed after the fields are filled. It implements ZjMultiType so a mixed list can pick a layout
 * from getItemType, and Serializable so it can be written with Java serialization.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

/** A collected album, episode or programme row (itemType 0 audio, 1 video, 904 heading). */
public class ZjAlbumItem implements ZjMultiType, Serializable {
    private String title;
    private String imgUri;
    private String desc;
    private String itemViewTimes;
    private String itemNum;
    private String itemId;
    private String albumId;
    private String itemDuration;
    /**
     * Kind of row, as the class comment lists. Unlike most fields it has a setter, so a caller can
     * mark a row itself, e.g. set 904 to make it a heading.
     */
    private int itemType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUri() {
        return imgUri;
    }

    public String getDesc() {
        return desc;
    }

    public String getItemViewTimes() {
        return itemViewTimes;
    }

    public String getItemNum() {
        return itemNum;
    }

    public String getItemId() {
        return itemId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getItemDuration() {
        return itemDuration;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
