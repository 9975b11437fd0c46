package com.evmetro.znj.zjfm.bean;

/** Event payload (3310): the reward just given to the post at position. */
public class ZjRewardBean {
    private int rewardCount;
    private int position;

    /**
     * Both values are set once here and there are no setters. position indexes the list as it
     * stood when the reward was given.
     */
    public ZjRewardBean(int rewardCount, int position) {
        this.rewardCount = rewardCount;
        this.position = position;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public int getPosition() {
        return position;
    }
}
