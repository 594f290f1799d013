/*
 * Holds one read-only url string for an uploaded image.
 */
package com.zalnevo.c.model.data.entity;

public class RefundUploadImageBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
