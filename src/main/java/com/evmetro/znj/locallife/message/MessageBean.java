package com.evmetro.znj.locallife.message;

/** One message: a chat line (fromUid says whose) or a new-fan notice (fansId). */
public class MessageBean {
    private String id;
    private String fansId;
    private int fromUid;
    private String nickName;
    private String headImg;
    private String content;
    private long createTime;

    public String getId() {
        return id;
    }

    public String getFansId() {
        return fansId;
    }

    public int getFromUid() {
        return fromUid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
