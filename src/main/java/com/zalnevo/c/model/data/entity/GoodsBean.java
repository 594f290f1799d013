/*
 * Holds one goods item that Gson maps to and from JSON, and implements Serializable so it can also
 * be written with Java serialization. Its fields fall into groups: listing data, store and
 * category links, promotion data, cross-border flags, member pricing and weighed-goods pricing.
 * Every method is a plain getter or setter over one field, with no checks or derived values, so
 * callers must keep rules such as stock limits or price consistency themselves. buyNum is the only
 * field with a starting value.
 */
package com.zalnevo.c.model.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 商品
 */
public class GoodsBean implements Serializable {
    private String goodsName;
    private String shortTitle;
    /**
     * The annotation repeats the field name, which pins the JSON key to goodsId even if the field
     * is later renamed.
     */
    @SerializedName("goodsId")
    private String goodsId;
    /**
     * Kept as text exactly as received, like primePrice and memberPrice, while proPrice and
     * weightTotalPrice are floats, so comparing or adding prices across these fields needs a parse
     * step first.
     */
    private String salePrice;

    private String salesUnit;
    /**
     * goodsType, sellWay, storeType, operaType, goodsProperty, proType and pricingMethod are bare
     * ints, and this class defines no constants for them, so the meaning of their values is set
     * elsewhere.
     */
    private int goodsType;
    private String goodsTag;
    /**
     * The three service-mode flags read the JSON keys hasForHere, hasTakeAway and hasItSelf into
     * supportPlace, supportTake and supportDelivery. The fields can be renamed freely, but the key
     * strings must match the incoming JSON.
     */
    @SerializedName("hasForHere")
    private boolean supportPlace;
    @SerializedName("hasTakeAway")
    private boolean supportTake;
    @SerializedName("hasItSelf")
    private boolean supportDelivery;
    private int sellWay;

    /**
     * Null when the JSON has no delivery key. The getter hands back this same list object, so
     * changes made through it show up in the bean.
     */
    private List<Integer> delivery;

    /**
     * An int flag rather than a boolean, so the JSON must carry a number here; a JSON true or
     * false makes Gson fail to parse the whole item.
     */
    private int isPreSale;

    /**
     * Accepts either skuId or goodsSkuId from the JSON, so both item shapes fill this field; when
     * Gson writes the bean back out it uses only skuId.
     */
    @SerializedName(alternate = {"goodsSkuId"}, value = "skuId")
    private String skuId;

    private int goodsStock;
    private String specName;
    private String coverImage;
    private float goodsWeight;


    private int salesPerMonth;

    private String storeCateId;
    private String storeCateName;
    /**
     * Because GoodsBean is Serializable, a non-null store and every element of promotionList must
     * also be Serializable, or Java serialization of the goods item throws
     * NotSerializableException.
     */
    private StoreBean store;

    private String expectMakeTime;

    private String goodsShortName;
    private String packingList;//商品清单
    private String preSaleTime;//预售时间
    private String primePrice;//原价
    private int shopId;
    private String skuName;
    /**
     * storeId and shopId are ints while goodsId, skuId and storeCateId are Strings, so code
     * matching IDs against other beans has to compare them in the field's own type.
     */
    private int storeId;
    private String storeName;
    private List<PromotionBean> promotionList;
    private boolean correctDelivery;
    /**
     * Gson maps fields, not accessors, so this reads the JSON key isSelected even though
     * bean-style naming from setSelected would suggest selected. isCrossBorder, isFreeMail,
     * isFreeTax and isMember work the same way.
     */
    private boolean isSelected;
    /**
     * Gson creates the bean through the implicit no-argument constructor, so this initializer runs
     * and a JSON item without buyNum keeps 1; a buyNum in the JSON, including 0, overwrites it.
     */
    private int buyNum = 1;

    private float proPrice;//活动商品价格
    private int proId;
    private int proType;
    private int proSaleStock;
    private int proAllStock;
    private int needJoinCount;
    private boolean isCrossBorder;//商品是否是跨境购商品
    private boolean isFreeMail;//商品是否免邮
    private boolean isFreeTax;//商品是否免税
    private String produceIcon;//商品生产地图标
    private String proTag;//商品标签
    private String pluCode;
    private int operaType;
    private String discountStr;
    private String brandName;
    private int brandId;
    private int goodsProperty;
    private int isTest;//是否是测试号

    private String shopName;
    private String skuImages;
    private boolean needOnline;
    private List<String> skuImageArray;

    //会员商品属性
    private double purchaseBegin;
    private String memberPrice;
    private boolean isMember;

    /**
     * These accessors sit above the fields they use, which are declared further down; Java
     * resolves fields anywhere in the class, so the order has no effect on behavior or on Gson.
     */
    public int getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(int pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    public int getWeightValue() {
        return weightValue;
    }

    public void setWeightValue(int weightValue) {
        this.weightValue = weightValue;
    }

    public float getWeightTotalPrice() {
        return weightTotalPrice;
    }

    public void setWeightTotalPrice(float weightTotalPrice) {
        this.weightTotalPrice = weightTotalPrice;
    }

    //称重商品属性
    private int pricingMethod; //计价方式
    /**
     * The three weighed-goods fields are stored as given. Nothing here multiplies weightValue by a
     * price, so weightTotalPrice changes only when setWeightTotalPrice is called.
     */
    private int weightValue; //购买数量
    private float weightTotalPrice; //商品总价


    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public String getParentSectionId() {
        return parentSectionId;
    }

    public void setParentSectionId(String parentSectionId) {
        this.parentSectionId = parentSectionId;
    }

    /**
     * Declared between accessor pairs, like storeIcon and storeType below; Gson still maps it to
     * the key parentSectionId.
     */
    private String parentSectionId;

    public String getStoreIcon() {
        return storeIcon;
    }

    public void setStoreIcon(String storeIcon) {
        this.storeIcon = storeIcon;
    }

    private String storeIcon;

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    private int storeType;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public void setSalesUnit(String salesUnit) {
        this.salesUnit = salesUnit;
    }

    public String getGoodsTag() {
        return goodsTag;
    }

    public void setGoodsTag(String goodsTag) {
        this.goodsTag = goodsTag;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getSellWay() {
        return sellWay;
    }

    public void setSellWay(int sellWay) {
        this.sellWay = sellWay;
    }

    public boolean isSupportPlace() {
        return supportPlace;
    }

    public void setSupportPlace(boolean supportPlace) {
        this.supportPlace = supportPlace;
    }

    public boolean isSupportTake() {
        return supportTake;
    }

    public void setSupportTake(boolean supportTake) {
        this.supportTake = supportTake;
    }

    public boolean isSupportDelivery() {
        return supportDelivery;
    }

    public void setSupportDelivery(boolean supportDelivery) {
        this.supportDelivery = supportDelivery;
    }

    public int getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(int isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }


    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public int getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(int goodsStock) {
        this.goodsStock = goodsStock;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public float getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(float goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public List<Integer> getDelivery() {
        return delivery;
    }

    public void setDelivery(List<Integer> delivery) {
        this.delivery = delivery;
    }

    public int getSalesPerMonth() {
        return salesPerMonth;
    }

    public void setSalesPerMonth(int salesPerMonth) {
        this.salesPerMonth = salesPerMonth;
    }

    public String getStoreCateId() {
        return storeCateId;
    }

    public void setStoreCateId(String storeCateId) {
        this.storeCateId = storeCateId;
    }

    public String getStoreCateName() {
        return storeCateName;
    }

    public void setStoreCateName(String storeCateName) {
        this.storeCateName = storeCateName;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public String getExpectMakeTime() {
        return expectMakeTime;
    }

    public void setExpectMakeTime(String expectMakeTime) {
        this.expectMakeTime = expectMakeTime;
    }

    public String getGoodsShortName() {
        return goodsShortName;
    }

    public void setGoodsShortName(String goodsShortName) {
        this.goodsShortName = goodsShortName;
    }

    public String getPackingList() {
        return packingList;
    }

    public void setPackingList(String packingList) {
        this.packingList = packingList;
    }

    public String getPreSaleTime() {
        return preSaleTime;
    }

    public void setPreSaleTime(String preSaleTime) {
        this.preSaleTime = preSaleTime;
    }

    public String getPrimePrice() {
        return primePrice;
    }

    public void setPrimePrice(String primePrice) {
        this.primePrice = primePrice;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public List<PromotionBean> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<PromotionBean> promotionList) {
        this.promotionList = promotionList;
    }

    public boolean isCorrectDelivery() {
        return correctDelivery;
    }

    public void setCorrectDelivery(boolean correctDelivery) {
        this.correctDelivery = correctDelivery;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * setBuyNum stores any int with no floor, so a caller that needs a minimum of 1 must enforce
     * it before calling.
     */
    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    /**
     * Returns 0 when the JSON had no proPrice, which cannot be told apart from a real zero price.
     */
    public float getProPrice() {
        return proPrice;
    }

    public void setProPrice(float proPrice) {
        this.proPrice = proPrice;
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

    public int getProSaleStock() {
        return proSaleStock;
    }

    public void setProSaleStock(int proSaleStock) {
        this.proSaleStock = proSaleStock;
    }

    public int getProAllStock() {
        return proAllStock;
    }

    public void setProAllStock(int proAllStock) {
        this.proAllStock = proAllStock;
    }

    public int getNeedJoinCount() {
        return needJoinCount;
    }

    public void setNeedJoinCount(int needJoinCount) {
        this.needJoinCount = needJoinCount;
    }

    public boolean isCrossBorder() {
        return isCrossBorder;
    }

    public void setCrossBorder(boolean crossBorder) {
        isCrossBorder = crossBorder;
    }

    public boolean isFreeMail() {
        return isFreeMail;
    }

    public void setFreeMail(boolean freeMail) {
        isFreeMail = freeMail;
    }

    public boolean isFreeTax() {
        return isFreeTax;
    }

    public void setFreeTax(boolean freeTax) {
        isFreeTax = freeTax;
    }

    public String getProduceIcon() {
        return produceIcon;
    }

    public void setProduceIcon(String produceIcon) {
        this.produceIcon = produceIcon;
    }

    public String getProTag() {
        return proTag;
    }

    public void setProTag(String proTag) {
        this.proTag = proTag;
    }

    public String getPluCode() {
        return pluCode;
    }

    public void setPluCode(String pluCode) {
        this.pluCode = pluCode;
    }

    public int getOperaType() {
        return operaType;
    }

    public void setOperaType(int operaType) {
        this.operaType = operaType;
    }

    public String getDiscountStr() {
        return discountStr;
    }

    public void setDiscountStr(String discountStr) {
        this.discountStr = discountStr;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getGoodsProperty() {
        return goodsProperty;
    }

    public void setGoodsProperty(int goodsProperty) {
        this.goodsProperty = goodsProperty;
    }

    public int getIsTest() {
        return isTest;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSkuImages() {
        return skuImages;
    }

    public void setSkuImages(String skuImages) {
        this.skuImages = skuImages;
    }

    public boolean isNeedOnline() {
        return needOnline;
    }

    public void setNeedOnline(boolean needOnline) {
        this.needOnline = needOnline;
    }

    /**
     * Held apart from skuImages, and setting one does not update the other, so code that changes
     * one and reads the other sees stale data.
     */
    public List<String> getSkuImageArray() {
        return skuImageArray;
    }

    public void setSkuImageArray(List<String> skuImageArray) {
        this.skuImageArray = skuImageArray;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public double getPurchaseBegin() {
        return purchaseBegin;
    }

    public void setPurchaseBegin(double purchaseBegin) {
        this.purchaseBegin = purchaseBegin;
    }
}
