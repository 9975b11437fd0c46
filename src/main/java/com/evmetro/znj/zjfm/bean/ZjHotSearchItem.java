/*
 * Wraps one search keyword, readable through its only getter.
 */
package com.evmetro.znj.zjfm.bean;

public class ZjHotSearchItem {
    private String searchKey;

    public String getSearchKey() {
        return searchKey;
    }
}
