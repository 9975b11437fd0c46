/*
 * Holds an ad's image and link fields as public strings, plus linkModid as an int, and writes them
 * to and reads them back from a Parcel; the getters and setters only reach the fields.
 */
package com.evmetro.znj.advert.model;

import android.os.Parcel;

/** An ad or pushed link: what it shows and where a tap leads (see NavigationUtil.toCommonAd). */
public class BaseAdBean {

    public String imgUrl;
    public String isLink;
    public String linkType;
    public int linkModid;
    public String resourceId;
    public String linkTo;
    public String linkUrl;
    public String itemcount;

    public BaseAdBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field in
     * one place needs the same change in the other, or later values land in the wrong fields.
     */
    protected BaseAdBean(Parcel in) {
        imgUrl = in.readString();
        isLink = in.readString();
        linkType = in.readString();
        linkModid = in.readInt();
        resourceId = in.readString();
        linkTo = in.readString();
        linkUrl = in.readString();
        itemcount = in.readString();
    }

    /**
     * flags is not used; linkModid is the one value written as an int, and every other field is
     * written as a string.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgUrl);
        dest.writeString(isLink);
        dest.writeString(linkType);
        dest.writeInt(linkModid);
        dest.writeString(resourceId);
        dest.writeString(linkTo);
        dest.writeString(linkUrl);
        dest.writeString(itemcount);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getLinkTo() {
        return linkTo;
    }

    public void setLinkTo(String linkTo) {
        this.linkTo = linkTo;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
