/*
 * Six public list fields with no accessors, read and written directly. Each field is null until
 * assigned.
 */
package com.evmetro.znj.zjfm.bean;

import java.util.List;

public class ZjHomeRadioModel {
    public List<ZjChannelItem> chList;
    public List<ZjZhuBoItem> recZhuBoList;
    public List<ZjLastActivities> lastActList;
    public List<ZjTopicItem> topicList;
    public List<ZjInteractionInfo> bcTopList;
    public List<ZjQualityItem> qualityList;
}
