package com.evmetro.znj.news.shortvideo.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The comment sort chosen for one video, kept across visits.
 */
public class VideoCmtSort extends RealmObject {
    /**
     * Primary key: there is one row per video, so a second row with the same resId cannot be added
     * alongside the first.
     */
    @PrimaryKey
    private String resId;
    private String sortType;

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
