/*
 * Read-only category record with id, name, alias and cover image, all strings. Every field stays
 * null unless filled from outside.
 */
package com.zalnevo.c.model.data.entity;

public class ClassifyCategoryBean {

    private String cateId;
    private String cateName;
    private String cateAlias;
    private String cateCover;

    public String getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCateAlias() {
        return cateAlias;
    }

    public String getCateCover() {
        return cateCover;
    }
}
