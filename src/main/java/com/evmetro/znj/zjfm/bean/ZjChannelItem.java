/*
 * Holds one channel's id, display name and logo address, read only through getters.
 */
package com.evmetro.znj.zjfm.bean;

public class ZjChannelItem {
    private String chId;
    private String chName;
    private String chLogoUrl;

    public String getChId() {
        return chId;
    }

    public String getChName() {
        return chName;
    }

    public String getChLogoUrl() {
        return chLogoUrl;
    }
}
