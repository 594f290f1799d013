/*
 * Carries a cookbook shown on the home screen: title, introduction, cover, columns, a cooking time
 * name, and ingredients in two forms, a JSON string and a CookBookDetailBean.MaterialBean object.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class HomeCookBookBean {

    private String title;
    private String introduce;
    private String imageCover;
    private List<String> columnList;
    private CookingTime cookingTime;
    /**
     * This class does no conversion, so cookbookMaterialJson and cookBookMaterial are independent.
     * cookBookMaterial can be written but has no getter here.
     */
    private String cookbookMaterialJson;
    private CookBookDetailBean.MaterialBean cookBookMaterial;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getImageCover() {
        return imageCover;
    }

    public void setImageCover(String imageCover) {
        this.imageCover = imageCover;
    }

    public List<String> getColumnList() {
        return columnList;
    }

    public CookingTime getCookingTime() {
        return cookingTime;
    }

    public String getCookbookMaterialJson() {
        return cookbookMaterialJson;
    }

    public void setCookBookMaterial(CookBookDetailBean.MaterialBean cookBookMaterial) {
        this.cookBookMaterial = cookBookMaterial;
    }

    public static class CookingTime {

        private String name;

        public String getName() {
            return name;
        }
    }
}
