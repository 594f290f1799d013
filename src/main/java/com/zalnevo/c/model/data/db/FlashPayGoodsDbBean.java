/*
 * Holds one goods row shaped like CartGoodsDbBean, but with a boxed Long id in place of the string
 * key and three extra fields: pluCode, weightValue and pricingMethod. DaoSession registers it with
 * FlashPayGoodsDbBeanDao. The bean only holds values and performs no checks, so a maintainer
 * adding a field must update its DAO to match.
 */
package com.zalnevo.c.model.data.db;

public class FlashPayGoodsDbBean {

    /**
     * Boxed, so unlike the int fields it can be null; null and 0 are different values here.
     */
    private Long id;
    private String storeId;
    /**
     * Primitive fields start at 0 or false on a new bean and can never be null.
     */
    private int storeType;
    private String goodsId;
    private String skuId;
    private int num;
    /**
     * A plain boolean read through getIsSelected, the same accessor naming that CartGoodsDbBean
     * uses.
     */
    private boolean isSelected;
    private boolean isAddPriceGoods;
    private int proId;
    private int proType;
    /**
     * A nullable string, unlike weightValue and pricingMethod, which are ints that default to 0
     * when unset.
     */
    private String pluCode;
    private int weightValue;
    private int pricingMethod;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean getIsAddPriceGoods() {
        return isAddPriceGoods;
    }

    public void setIsAddPriceGoods(boolean isAddPriceGoods) {
        this.isAddPriceGoods = isAddPriceGoods;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public String getPluCode() {
        return pluCode;
    }

    public void setPluCode(String pluCode) {
        this.pluCode = pluCode;
    }

    public int getWeightValue() {
        return weightValue;
    }

    public void setWeightValue(int weightValue) {
        this.weightValue = weightValue;
    }

    public int getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(int pricingMethod) {
        this.pricingMethod = pricingMethod;
    }
}
