/*
 * Holds one read-only url string for an uploaded photo.
 */
package com.zalnevo.c.model.data.entity;

public class UploadPrintPhotoBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
