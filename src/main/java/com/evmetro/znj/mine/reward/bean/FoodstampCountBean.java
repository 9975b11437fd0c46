package com.evmetro.znj.mine.reward.bean;

/** How many food stamps (聚食券) the user holds. */
public class FoodstampCountBean {
    /**
     * No setter, so this stays 0 unless the field is filled from outside.
     */
    private int num;

    public int getNum() {
        return num;
    }
}
