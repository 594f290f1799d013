/*
 * Pairs a cookbook category id with its display name, and callers can only read both.
 */
package com.zalnevo.c.model.data.entity;

public class CookBookCategoryBean {

    private int categoryId;
    private String categoryName;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
