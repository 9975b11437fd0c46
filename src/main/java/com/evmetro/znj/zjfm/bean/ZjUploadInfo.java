/*
 * Bundles one file for upload: its kind, size, content and name, each a string with a getter and
 * setter. A caller fills these fields before handing the object on.
 */
package com.evmetro.znj.zjfm.bean;

public class ZjUploadInfo {
    private String type;
    private String fileSize;
    /**
     * The file content is carried as text, so binary data has to be turned into a string before it
     * is stored here.
     */
    private String fileData;
    private String fileName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileData() {
        return fileData;
    }

    public void setFileData(String fileData) {
        this.fileData = fileData;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
