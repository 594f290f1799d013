/*
 * Describes a content column with its titles, images and counts. Only isCollect can change after
 * creation, through setIsCollect.
 */
package com.zalnevo.c.model.data.entity;

public class ColumnListBean {

    private int columnId;
    private String columnName;
    private String title;
    private String introduce;
    private String imageCover;
    private String imageIcon;
    private int contentNumber;
    private int collectNumber;
    /**
     * isCollect is an int flag rather than a boolean. Setting it does not change collectNumber.
     */
    private int isCollect;

    public int getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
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

    public String getImageIcon() {
        return imageIcon;
    }

    public int getContentNumber() {
        return contentNumber;
    }

    public int getCollectNumber() {
        return collectNumber;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * Static nested type holding only a cover image string. It does not depend on any
     * ColumnListBean instance.
     */
    public static class ContentListBean {

        private String imageCover;

        public String getImageCover() {
            return imageCover;
        }
    }
}
