/*
 * Holds one live category's id, name and icon address, each read through a getter.
 */
package com.evmetro.znj.zjfm.bean;

public class ZjLiveTypeItem {
    private String typeId;
    private String typeName;
    private String typeImgUrl;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeImgUrl() {
        return typeImgUrl;
    }
}
