package com.evmetro.znj.advert.model;

import android.os.Parcel;
import android.os.Parcelable;

/** An ad (or anything that opens like one): a picture and where a tap leads. */
public class BaseAdBean implements Parcelable {
    protected String isLink;
    protected String linkType;
    protected int linkModid;
    protected String resourceId;
    protected String linkTo;
    protected String linkUrl;
    protected String itemcount;
    protected String imgUrl;

    public BaseAdBean() {
    }

    protected BaseAdBean(Parcel in) {
        isLink = in.readString();
        linkType = in.readString();
        linkModid = in.readInt();
        resourceId = in.readString();
        linkTo = in.readString();
        linkUrl = in.readString();
        itemcount = in.readString();
        imgUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isLink);
        dest.writeString(linkType);
        dest.writeInt(linkModid);
        dest.writeString(resourceId);
        dest.writeString(linkTo);
        dest.writeString(linkUrl);
        dest.writeString(itemcount);
        dest.writeString(imgUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseAdBean> CREATOR = new Creator<BaseAdBean>() {
        @Override
        public BaseAdBean createFromParcel(Parcel source) {
            return new BaseAdBean(source);
        }

        @Override
        public BaseAdBean[] newArray(int size) {
            return new BaseAdBean[size];
        }
    };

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

    public String getImgUrl() {
        return imgUrl;
    }
}
