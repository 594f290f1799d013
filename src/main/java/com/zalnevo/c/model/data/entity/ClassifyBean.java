/*
 * Gson target for a structure holding two category lists. The "foods" and "markets" JSON keys fill
 * the two fields, so the Java field names can change freely but the annotation strings must match
 * the keys. A missing key leaves its list null.
 */
package com.zalnevo.c.model.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassifyBean {
    @SerializedName("foods")
    private List<ClassifyCategoryBean> foodsCateList;
    @SerializedName("markets")
    private List<ClassifyCategoryBean> marketCateList;


    public List<ClassifyCategoryBean> getFoodsCateList() {
        return foodsCateList;
    }

    public void setFoodsCateList(List<ClassifyCategoryBean> foodsCateList) {
        this.foodsCateList = foodsCateList;
    }

    public List<ClassifyCategoryBean> getMarketCateList() {
        return marketCateList;
    }

    public void setMarketCateList(List<ClassifyCategoryBean> marketCateList) {
        this.marketCateList = marketCateList;
    }
}
