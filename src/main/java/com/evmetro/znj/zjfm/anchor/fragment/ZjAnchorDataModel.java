/*
 * Holds an anchor's album list and programme list as one object, for results that deliver both
 * together. Both lists stay null until their setters are called.
 */
package com.evmetro.znj.zjfm.anchor.fragment;

import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;
import com.evmetro.znj.zjfm.bean.ZjQualityItem;

import java.util.List;

/**
 * One page of an anchor's albums and programmes, loaded together.
 */
public class ZjAnchorDataModel {
    private List<ZjQualityItem> albumList;
    private List<ZjProgramPlayItem> programList;

    public List<ZjQualityItem> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<ZjQualityItem> albumList) {
        this.albumList = albumList;
    }

    public List<ZjProgramPlayItem> getProgramList() {
        return programList;
    }

    public void setProgramList(List<ZjProgramPlayItem> programList) {
        this.programList = programList;
    }
}
