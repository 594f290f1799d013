/*
 * Describes one buyable value card with a name, a cover image and an int denomination. buyCount
 * has a setter but no getter, so this class only stores the value.
 */
package com.zalnevo.c.model.data.entity;

public class BuyCardListBean {

    private String skuName;
    private String coverImg;
    private int denomination;
    private int buyCount;

    public String getSkuName() {
        return skuName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public int getDenomination() {
        return denomination;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }
}
