/*
 * A mutable container for one list of ZjLiveTypeItem and three lists of ZjLiveListItem:
 * livingList, toLiveList and reviewList. All four lists are plain fields with getters and setters.
 * They stay null until set, so readers must handle null as well as empty lists.
 */
package com.evmetro.znj.zjfm.bean;

import java.util.List;

public class ZjLiveHomeModel {
    private List<ZjLiveTypeItem> liveTypeList;
    private List<ZjLiveListItem> livingList;
    private List<ZjLiveListItem> toLiveList;
    private List<ZjLiveListItem> reviewList;

    public List<ZjLiveTypeItem> getLiveTypeList() {
        return liveTypeList;
    }

    public void setLiveTypeList(List<ZjLiveTypeItem> liveTypeList) {
        this.liveTypeList = liveTypeList;
    }

    public List<ZjLiveListItem> getLivingList() {
        return livingList;
    }

    public void setLivingList(List<ZjLiveListItem> livingList) {
        this.livingList = livingList;
    }

    public List<ZjLiveListItem> getToLiveList() {
        return toLiveList;
    }

    public void setToLiveList(List<ZjLiveListItem> toLiveList) {
        this.toLiveList = toLiveList;
    }

    public List<ZjLiveListItem> getReviewList() {
        return reviewList;
    }

    public void setReviewList(List<ZjLiveListItem> reviewList) {
        this.reviewList = reviewList;
    }
}
