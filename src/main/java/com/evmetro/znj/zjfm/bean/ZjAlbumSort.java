/*
 * Stores in a Realm database the comment order picked for each album, keyed by albumId.
 */
package com.evmetro.znj.zjfm.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** The comment order chosen for an album (0 default, 1 reverse). */
public class ZjAlbumSort extends RealmObject {
    /**
     * Primary key, so at most one stored order exists per album.
     */
    @PrimaryKey
    private String albumId;
    /**
     * 0 keeps the default order and 1 reverses it.
     */
    private int albumSort;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public int getAlbumSort() {
        return albumSort;
    }

    public void setAlbumSort(int albumSort) {
        this.albumSort = albumSort;
    }
}
