/*
 * Describes one article for a multi-type list. getItemType, required by MultiItemEntity, tells the
 * adapter which layout to use. itemType is separate from the type field, and the class never
 * derives one from the other. So itemType stays 0 until setItemType is called or the field is
 * filled from outside.
 */
package com.zalnevo.c.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ArticleBean implements MultiItemEntity {

    private int contentId;
    private int type;
    private String title;
    private String introduce;
    private String imageCover;
    private String video;
    private String nickName;
    private String foodieName;
    private String foodieImage;
    /**
     * Reuses the label type nested in CookBookBean rather than declaring its own.
     */
    private List<CookBookBean.FoodieLabelListBean> foodieLabelList;
    private int readNumber;
    private int collectNumber;
    /**
     * isCollect is an int flag, not a boolean, and it has no setter here.
     */
    private int isCollect;
    private int works;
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

    public String getIntroduce() {
        return introduce;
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

    public String getFoodieName() {
        return foodieName;
    }

    public String getFoodieImage() {
        return foodieImage;
    }

    public List<CookBookBean.FoodieLabelListBean> getFoodieLabelList() {
        return foodieLabelList;
    }

    public int getReadNumber() {
        return readNumber;
    }

    /**
     * readNumber is the only count with a setter. collectNumber and isCollect are read-only here.
     */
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
}
