/*
 * Holds one album card for a mixed list. As a ZjMultiType it exposes getItemType, which returns a
 * stored value that a caller sets. The album fields are read through getters.
 */
package com.evmetro.znj.zjfm.bean;

/** An album card (albumType "0" audio, else video). */
public class ZjQualityItem implements ZjMultiType {
    private String albumId;
    /**
     * Text, not a number: compare it with "0" for audio, and treat any other value as video.
     */
    private String albumType;
    private String albumImgUrl;
    private String albumName;
    private String albumDesc;
    /**
     * The play and episode counts stay strings, so any arithmetic on them needs parsing first.
     */
    private String playCnt;
    private String episodeCnt;
    private int itemType;

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumType() {
        return albumType;
    }

    public String getAlbumImgUrl() {
        return albumImgUrl;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumDesc() {
        return albumDesc;
    }

    public String getPlayCnt() {
        return playCnt;
    }

    public String getEpisodeCnt() {
        return episodeCnt;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
