/*
 * Holds one pushed system message (id, title, image, content, push time, display time and read
 * flag) together with link fields inherited from the ad base class, and carries it between
 * components as a Parcelable. The display time is never stored as given: setRealTime derives it
 * from the push time through TimeUtils. writeToParcel and the Parcel constructor must list the
 * same fields in the same order, and both start with the base class's own part.
 */
package com.evmetro.znj.locallife.message.system;

import android.os.Parcel;
import android.os.Parcelable;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.advert.model.BaseAdBean;

public class MsgSystemBean extends BaseAdBean implements Parcelable {
    public int msgPushLogId;
    public String title;
    public String subjectImg;
    public String content;
    public String pushTime;
    /**
     * Display form of the push time, set only through setRealTime or when restoring from a parcel.
     */
    private String realTime;
    public String isRead; // 是否已读


    public int getMsgPushLogId() {
        return msgPushLogId;
    }

    public void setMsgPushLogId(int msgPushLogId) {
        this.msgPushLogId = msgPushLogId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubjectImg() {
        return subjectImg;
    }

    public void setSubjectImg(String subjectImg) {
        this.subjectImg = subjectImg;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    @Override
    public String getLinkType() {
        return linkType;
    }

    @Override
    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    @Override
    public String getResourceId() {
        return resourceId;
    }

    @Override
    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public String getLinkTo() {
        return linkTo;
    }

    @Override
    public void setLinkTo(String linkTo) {
        this.linkTo = linkTo;
    }

    @Override
    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getRealTime() {
        return realTime;
    }

    /**
     * The argument is not stored directly. It is passed with the current pushTime and a fixed
     * third argument of 1 to TimeUtils.formatNewsTime, and that result is kept, so call
     * setPushTime before this.
     */
    public void setRealTime(String time) {
        realTime = TimeUtils.formatNewsTime(getPushTime(), time, 1);
    }

    public MsgSystemBean(){

    }

    @Override
    public int describeContents() {
        // Returns 0 because no special objects such as file descriptors are written into the
        // parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, and the Parcel constructor calls super(in) before its own
        // reads, so both sides stay aligned.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.msgPushLogId);
        dest.writeString(this.title);
        dest.writeString(this.subjectImg);
        dest.writeString(this.content);
        dest.writeString(this.pushTime);
        dest.writeString(this.realTime);
        dest.writeString(this.isRead);
        // Inherited fields are also written here, in the order the constructor reads them back. A
        // Parcel is read by position, so a field added or moved on one side only shifts every
        // later read.
        dest.writeString(this.isLink);
        dest.writeString(this.linkType);
        dest.writeInt(this.linkModid);
        dest.writeString(this.resourceId);
        dest.writeString(this.linkTo);
        dest.writeString(this.linkUrl);
        dest.writeString(this.itemcount);
    }

    /**
     * Mirrors writeToParcel exactly, including readInt for msgPushLogId and linkModid where the
     * writer used writeInt.
     */
    protected MsgSystemBean(Parcel in) {
        super(in);
        this.msgPushLogId = in.readInt();
        this.title = in.readString();
        this.subjectImg = in.readString();
        this.content = in.readString();
        this.pushTime = in.readString();
        this.realTime = in.readString();
        this.isRead = in.readString();
        this.isLink = in.readString();
        this.linkType = in.readString();
        this.linkModid = in.readInt();
        this.resourceId = in.readString();
        this.linkTo = in.readString();
        this.linkUrl = in.readString();
        this.itemcount = in.readString();
    }

    /**
     * Android's Parcelable contract requires this CREATOR to rebuild single instances and arrays
     * of this class from a Parcel.
     */
    public static final Creator<MsgSystemBean> CREATOR = new Creator<MsgSystemBean>() {
        @Override
        public MsgSystemBean createFromParcel(Parcel source) {
            return new MsgSystemBean(source);
        }

        @Override
        public MsgSystemBean[] newArray(int size) {
            return new MsgSystemBean[size];
        }
    };
}
