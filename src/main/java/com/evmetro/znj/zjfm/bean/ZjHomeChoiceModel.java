/*
 * Holds three ZjQualityItem lists: hotNewList, audioBetterList and videoBetterList. Each has a
 * getter and setter and stays null until set. The fields are package-private, so classes in this
 * package can also read and write them directly.
 */
package com.evmetro.znj.zjfm.bean;

import java.util.List;

public class ZjHomeChoiceModel {
    List<ZjQualityItem> hotNewList;
    List<ZjQualityItem> audioBetterList;
    List<ZjQualityItem> videoBetterList;

    public List<ZjQualityItem> getHotNewList() {
        return hotNewList;
    }

    public void setHotNewList(List<ZjQualityItem> hotNewList) {
        this.hotNewList = hotNewList;
    }

    public List<ZjQualityItem> getAudioBetterList() {
        return audioBetterList;
    }

    public void setAudioBetterList(List<ZjQualityItem> audioBetterList) {
        this.audioBetterList = audioBetterList;
    }

    public List<ZjQualityItem> getVideoBetterList() {
        return videoBetterList;
    }

    public void setVideoBetterList(List<ZjQualityItem> videoBetterList) {
        this.videoBetterList = videoBetterList;
    }
}
