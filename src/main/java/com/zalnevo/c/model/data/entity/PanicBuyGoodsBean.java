/*
 * Holds one goods entry of a timed sale: ids, prices, stock counts, display text, shipping and tax
 * flags, a selection flag and timing values. Ids, prices and stock counts are kept as strings, so
 * any arithmetic, or any comparison with numeric ids elsewhere, needs parsing first. Gson fills
 * the fields from JSON and maps the key "ongoingAtOnceOrBeginAtOnceFlag" onto
 * isTimeLimitedNotStarted. The freight and tax flags each have two pairs of accessors that read
 * and write the same field, so either pair may be used.
 */
package com.zalnevo.c.model.data.entity;

import com.google.gson.annotations.SerializedName;

public class PanicBuyGoodsBean {
    /**
     * 产地图标
     */
    private String produceIcon;
    /**
     * 已抢购数量
     */
    private String buyStock;
    /**
     * 商品图片
     */
    private String coverImage;
    /**
     * 商品Id
     */
    private String goodsId;
    /**
     * 商品价格
     */
    private String goodsPrice;
    /**
     * 商品原价
     */
    private String goodsPrimePrice;
    /**
     * 是否免运费
     */
    private boolean isFreeFreight;
    /**
     * 是否免税
     */
    private boolean isFreeTax;
    /**
     * 活动Id
     */
    private String proId;
    /**
     * 店铺Id
     */
    private String shopId;
    /**
     * 商品的skuId
     */
    private String skuId;
    /**
     * 商品的skuName
     */
    private String skuName;
    /**
     * 门店Id
     */
    private String storeId;
    /**
     * 商品总库存
     */
    private String totalStock;
    /**
     * 产地
     */
    private String produceArea;
    /**
     * 是否选中
     */
    private boolean isSelected;
    /**
     * 剩余时间
     */
    private long surplusTime;
    /**
     * Has no comment or JSON alias; like the other timing field, it is a long that stays 0 until
     * set.
     */
    private long detachTime;
    /**
     * 是否为未开始的限时秒杀
     */
    @SerializedName(value = "ongoingAtOnceOrBeginAtOnceFlag") private boolean isTimeLimitedNotStarted;
    /**
     *抢购比例
     */
    private int ratio;
    /**
     *商品名称
     */
    private String goodsName;
    /**
     *规格名
     */
    private String specName;
    /**
     *销售单位
     */
    private String salesUnit;
    /**
     * 短标题
     */
    private String shortTitle;
    /**
     * 商品标签
     */
    private String goodsTag;

    /**
     * An int that is 0 when absent. No range is enforced here, so values are stored as given.
     */
    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    /**
     * The bought count is text, so it must be parsed before comparing or adding, and a null or
     * non-numeric value has to be handled by the caller.
     */
    public String getBuyStock() {
        return buyStock;
    }

    public void setBuyStock(String buyStock) {
        this.buyStock = buyStock;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * The id is text here, while the order goods entry holds goodsId as an int, so matching the
     * two needs a conversion.
     */
    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsPrimePrice() {
        return goodsPrimePrice;
    }

    public void setGoodsPrimePrice(String goodsPrimePrice) {
        this.goodsPrimePrice = goodsPrimePrice;
    }

    /**
     * Reads the same field as isFreeFreight(), so the two getters always agree.
     */
    public boolean getIsFreeFreight() {
        return isFreeFreight;
    }

    /**
     * Writes the same field as setFreeFreight, so calling either one replaces whatever the other
     * set.
     */
    public void setIsFreeFreight(boolean isFreeFreight) {
        this.isFreeFreight = isFreeFreight;
    }

    /**
     * Reads the same field as isFreeTax(), so both getters return one value.
     */
    public boolean getIsFreeTax() {
        return isFreeTax;
    }

    public void setIsFreeTax(boolean isFreeTax) {
        this.isFreeTax = isFreeTax;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getProduceIcon() {
        return produceIcon;
    }

    public void setProduceIcon(String produceIcon) {
        this.produceIcon = produceIcon;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Total stock is text, like buyStock. A remaining count needs both parsed; for example, a
     * total of "100" with "30" bought gives 70.
     */
    public String getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(String totalStock) {
        this.totalStock = totalStock;
    }

    public String getProduceArea() {
        return produceArea;
    }

    public void setProduceArea(String produceArea) {
        this.produceArea = produceArea;
    }

    /**
     * The field is named isSelected, so Gson reads the JSON key "isSelected", while these
     * accessors drop the prefix.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(long surplusTime) {
        this.surplusTime = surplusTime;
    }

    public long getDetachTime() {
        return detachTime;
    }

    public void setDetachTime(long detachTime) {
        this.detachTime = detachTime;
    }

    /**
     * Backed by the annotated field, so it reflects the JSON key "ongoingAtOnceOrBeginAtOnceFlag".
     * It is false when the key is missing.
     */
    public boolean isTimeLimitedNotStarted() {
        return isTimeLimitedNotStarted;
    }

    public void setTimeLimitedNotStarted(boolean timeLimitedNotStarted) {
        isTimeLimitedNotStarted = timeLimitedNotStarted;
    }

    /**
     * A second getter for the isFreeFreight field; it returns the same value as
     * getIsFreeFreight().
     */
    public boolean isFreeFreight() {
        return isFreeFreight;
    }

    public void setFreeFreight(boolean freeFreight) {
        isFreeFreight = freeFreight;
    }

    /**
     * A second getter for isFreeTax; it always equals getIsFreeTax().
     */
    public boolean isFreeTax() {
        return isFreeTax;
    }

    public void setFreeTax(boolean freeTax) {
        isFreeTax = freeTax;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getGoodsTag() {
        return goodsTag;
    }

    public void setGoodsTag(String goodsTag) {
        this.goodsTag = goodsTag;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public void setSalesUnit(String salesUnit) {
        this.salesUnit = salesUnit;
    }
}
