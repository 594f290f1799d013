/*
 * Holds a name, a photo and a gbInfo text for one entry, and callers can only read all three.
 */
package com.zalnevo.c.model.data.entity;

public class LatelyInfoBean {

    private String name;
    private String photo;
    private String gbInfo;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getGbInfo() {
        return gbInfo;
    }
}
