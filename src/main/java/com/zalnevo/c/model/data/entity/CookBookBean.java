/*
 * Holds one cookbook entry of a list, with its author, labels and counters, and hands it to the
 * multi-item adapter of the com.chad.library adapter library through getItemType. Callers can only
 * read most fields; readNumber and itemType are the two they can change after the bean exists.
 * Each nested FoodieLabelListBean carries only a label name.
 */
package com.zalnevo.c.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CookBookBean implements MultiItemEntity {

    private int contentId;
    private int type;
    private String title;
    private String imageCover;
    private String video;
    private String nickName;
    private String photo;
    private String foodieName;
    private List<FoodieLabelListBean> foodieLabelList;
    private List<String> columnList;
    private int readNumber;
    private int collectNumber;
    /**
     * isCollect is an int, not a boolean, and this class gives its values no meaning.
     */
    private int isCollect;
    private int works;
    /**
     * itemType is separate from type, and getItemType returns only itemType. It stays 0 until
     * setItemType is called, so set it before the adapter reads the bean.
     */
    private int itemType;

    public int getContentId() {
        return contentId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImageCover() {
        return imageCover;
    }

    public String getVideo() {
        return video;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getFoodieName() {
        return foodieName;
    }

    public List<FoodieLabelListBean> getFoodieLabelList() {
        return foodieLabelList;
    }

    public List<String> getColumnList() {
        return columnList;
    }

    public int getReadNumber() {
        return readNumber;
    }

    public void setReadNumber(int readNumber) {
        this.readNumber = readNumber;
    }

    public int getCollectNumber() {
        return collectNumber;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getWorks() {
        return works;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public static class FoodieLabelListBean {

        private String labelName;

        public String getLabelName() {
            return labelName;
        }
    }
}
