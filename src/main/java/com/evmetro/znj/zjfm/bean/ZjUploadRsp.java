/*
 * Holds a cover file URL, a file URL and a file duration as strings, readable only through getters
 * because the class has no setters.
 */
package com.evmetro.znj.zjfm.bean;

public class ZjUploadRsp {
    private String coverFileUrl;
    private String fileUrl;
    private String fileDuration;


    public String getCoverFileUrl() {
        return coverFileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileDuration() {
        return fileDuration;
    }
}
