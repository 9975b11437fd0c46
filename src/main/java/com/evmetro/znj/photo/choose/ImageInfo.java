package com.evmetro.znj.photo.choose;

/**
 * An uploaded image: its id on the server.
 */
public class ImageInfo {
    /**
     * The ids returned here are joined with "_" by compressAndUpload.
     */
    private String aid;

    public String getAid() {
        return aid;
    }
}
