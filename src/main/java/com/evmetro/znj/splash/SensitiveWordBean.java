package com.evmetro.znj.splash;

/**
 * Read-only data object with a maxId and all names as one string.
 */
public class SensitiveWordBean {

    private int maxId;
    private String names;

    public int getMaxId() {
        return maxId;
    }

    public String getNames() {
        return names;
    }
}
