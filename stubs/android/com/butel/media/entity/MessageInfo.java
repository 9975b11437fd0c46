/* Stand-in for the Butel live-stream SDK (com.butel.media), which can't be had: one chat message of a live room. */
package com.butel.media.entity;

import java.util.List;

public class MessageInfo {
    private String msgId;
    private String topicId;
    private String userId;
    private String userName;
    private String headUrl;
    private String content;
    private List<String> imgUrls;
    private long createTime;

    public String getMsgId() {
        return msgId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public long getCreateTime() {
        return createTime;
    }
}
