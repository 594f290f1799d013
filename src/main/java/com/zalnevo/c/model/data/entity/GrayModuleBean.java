/*
 * Describes one module by name, with a show flag and its image and link urls. Callers can only
 * read all of them.
 */
package com.zalnevo.c.model.data.entity;

public class GrayModuleBean {

    private String moduleName;
    private boolean show;
    private String imageUrl;
    private String linkUrl;

    public String getModuleName() {
        return moduleName;
    }

    public boolean isShow() {
        return show;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
