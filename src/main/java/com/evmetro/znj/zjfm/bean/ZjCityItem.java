/*
 * Pairs a city's id with its display name, read only through getters.
 */
package com.evmetro.znj.zjfm.bean;

public class ZjCityItem {
    private String cityId;
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
