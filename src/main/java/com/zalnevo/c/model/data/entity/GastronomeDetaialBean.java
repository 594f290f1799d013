/*
 * Carries a food author's profile: names and images, signature and introduction, fan and follow
 * counters, and a label list. Callers can only read all of it.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class GastronomeDetaialBean {

    private String nickName;
    private String photo;
    private String foodieImage;
    private String signature;
    private String introduce;
    private int fansNumber;
    private int focusMumber;
    private int isFocus;
    /**
     * This reuses CookBookBean.FoodieLabelListBean, so any change to that nested class also
     * changes the labels this bean carries.
     */
    private List<CookBookBean.FoodieLabelListBean> foodieLabelList;

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getFoodieImage() {
        return foodieImage;
    }

    public String getSignature() {
        return signature;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public int getFocusMumber() {
        return focusMumber;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public List<CookBookBean.FoodieLabelListBean> getFoodieLabelList() {
        return foodieLabelList;
    }
}
