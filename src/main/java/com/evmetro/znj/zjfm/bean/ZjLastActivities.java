/*
 * Describes one radio activity. By extending BaseAdBean it can be shown wherever that ad model is
 * accepted, and its fields are read through getters.
 */
package com.evmetro.znj.zjfm.bean;

import com.evmetro.znj.advert.model.BaseAdBean;

/** A radio activity; startTime/endTime as "yyyy-MM-dd HH:mm:ss". */
public class ZjLastActivities extends BaseAdBean {
    private String activityId;
    private String activityName;
    private String activityImgUrl;
    /**
     * Both times are plain text in the pattern from the class comment, so comparing them or
     * counting down needs parsing first.
     */
    private String startTime;
    private String endTime;
    /**
     * The participant count is kept as text.
     */
    private String userNum;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityImgUrl() {
        return activityImgUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getUserNum() {
        return userNum;
    }
}
