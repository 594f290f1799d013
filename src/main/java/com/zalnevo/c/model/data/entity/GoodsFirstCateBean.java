/*
 * Pairs a GoodsCategoryBean with two pieces of mutable state: a price-sort int starting at 0 and a
 * selection flag starting false. The category stays null until setGoodsCategoryBean runs, and
 * nothing here interprets the sort value.
 */
package com.zalnevo.c.model.data.entity;

/**
 * 商品一级类目
 */

public class GoodsFirstCateBean {

    private GoodsCategoryBean goodsCategoryBean;


    //价格排序
    private int priceSort = 0;

    private boolean isRightSelected = false;


    public GoodsCategoryBean getGoodsCategoryBean() {
        return goodsCategoryBean;
    }

    public void setGoodsCategoryBean(GoodsCategoryBean goodsCategoryBean) {
        this.goodsCategoryBean = goodsCategoryBean;
    }

    public int getPriceSort() {
        return priceSort;
    }

    public void setPriceSort(int priceSort) {
        this.priceSort = priceSort;
    }

    public boolean isRightSelected() {
        return isRightSelected;
    }

    public void setRightSelected(boolean rightSelected) {
        isRightSelected = rightSelected;
    }
}
