/*
 * Read-only goods entry tied to a cart promotion: ids for the goods, sku and store, a display
 * name, a cover image, spec and sales unit, a price and a stock count.
 */
package com.zalnevo.c.model.data.entity;

public class ResCartPromotionRelateBean {

    private String goodsId;
    private String skuId;
    private String storeId;
    private String goodsName;
    private String coverImg;
    private String specName;
    private String salesUnit;
    /**
     * The price is a float, so decimal amounts such as 0.1 are not held exactly.
     */
    private float goodsPrimePrice;
    /**
     * Stock is a plain int and is 0 when not filled.
     */
    private int goodsStock;

    public String getGoodsId() {
        return goodsId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public float getGoodsPrimePrice() {
        return goodsPrimePrice;
    }

    public int getGoodsStock() {
        return goodsStock;
    }
}
