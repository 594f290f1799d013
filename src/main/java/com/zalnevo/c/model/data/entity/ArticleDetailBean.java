/*
 * Holds an article's header fields and its body as an ordered list of ModularListBean blocks.
 * Every field is read-only here and keeps its default of 0 or null unless filled from outside, so
 * modularList may be null.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class ArticleDetailBean {

    private int contentId;
    private String title;
    private String introduce;
    private String imageCover;
    private int isCollect;
    private List<ModularListBean> modularList;

    public int getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getImageCover() {
        return imageCover;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public List<ModularListBean> getModularList() {
        return modularList;
    }
}
