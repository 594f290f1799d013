/*
 * Holds the detail record of one goods item as plain fields, each reached through a getter and
 * setter that return or store the value as is, with no checks or copies. The @SerializedName
 * annotations show that Gson fills the object from JSON. A field without that annotation takes its
 * JSON key from its field name under Gson's default naming. A key missing from the JSON leaves the
 * field at its Java default of null, 0 or false. packageList is shared by two accessor pairs, so
 * either setter overwrites what the other wrote.
 */
package com.zalnevo.c.model.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsDetailsBean {

    /**
     * Identifiers such as goodsId, shopId and outerId are strings; if the JSON sends one as a
     * number, Gson's string adapter stores its text form, so nothing here parses ids numerically.
     */
    private String goodsId;
    private String goodsName;
    private String goodsDesc;
    private String goodsTag;
    private String brandName;
    private String shopId;
    private String saleUnit;
    /**
     * virtualCateIdStr, virtualFirstCateId, virtualLastCateId and virtualCateNameStr are
     * independent fields; none is derived from the others, so a caller that changes one must keep
     * the rest consistent itself.
     */
    private String virtualCateIdStr;
    private String virtualFirstCateId;
    private String virtualLastCateId;
    private String virtualCateNameStr;
    private String storeCateId;
    private String storeCateName;
    private String outerId;
    /**
     * These int codes are stored exactly as received with no range check, and an absent key leaves
     * 0, which cannot be told apart from an explicit 0.
     */
    private int storageCondition;
    private int goodsType;
    private int sellWay;
    private int salesPerMonth;
    private String produceArea;  //产地标识
    private String imageTextDetail;
    /**
     * Each boolean keeps its is prefix in the field name, so the JSON key is, for example, isGift,
     * while the accessors drop it (isGift()/setGift); a JSON null or missing key leaves the
     * primitive at false.
     */
    private boolean isGift;
    private boolean isFragile;
    private boolean isFreeFreight;
    private boolean isFreshFood;
    private boolean isCountryInspection;
    private boolean isDirectPurchase;
    private boolean isCod;
    private boolean isNoReasonReturn;
    private int shelfLife;
    private boolean isPreSale;
    /**
     * preSaleTime and expectMakeTime are kept as strings in whatever format the JSON sends;
     * nothing here parses or validates them.
     */
    private String preSaleTime;
    private String expectMakeTime;
    /**
     * Gson builds skus as a list of GoodsSkuBean; it stays null, not empty, when the key is
     * absent, so callers must null-check before iterating, as with the other lists.
     */
    private List<GoodsSkuBean> skus;
    /**
     * Each delivery element is an Integer, so every entry in the JSON array must be numeric.
     */
    private List<Integer> delivery;
    private List<String> goodsImages;
    private String coverImage;
    private StoreBean store;
    /**
     * packageList is read and written both by getPackageList/setPackageList and by
     * getPackingList/setPackingList; the two pairs are aliases for this one field.
     */
    private String packageList;
    private String goodsShortName;
    /**
     * praiseRate is text, not a number, so any comparison or arithmetic needs the caller to parse
     * it first.
     */
    private String praiseRate;
    private int salesVolume;
    private int pricingMethod;

    /**
     * Unlike the other is-prefixed fields, isTakeOutside and isInletGoods are ints, reached
     * through getIsTakeOutside and getIsInletGoods; an absent key gives 0.
     */
    private int isTakeOutside;
    private int isInletGoods;
    /**
     * goodsTax, goodsTaxRate and mailPrice are strings kept exactly as sent; any arithmetic on
     * them needs parsing by the caller.
     */
    private String goodsTax;
    private String goodsTaxRate;
    private boolean isFreeMail;
    private boolean isFreeTax;
    private String produceIcon;
    private String deliveryOrigin;
    private String mailPrice;
    private String deliveryTime;
    private int deliveryWay;
    public boolean isSupportPlace() {
        return supportPlace;
    }

    public void setSupportPlace(boolean supportPlace) {
        this.supportPlace = supportPlace;
    }

    @SerializedName("hasForHere")
    private boolean supportPlace;

    public boolean isSupportDelivery() {
        return supportDelivery;
    }

    public void setSupportDelivery(boolean supportDelivery) {
        this.supportDelivery = supportDelivery;
    }

    /**
     * Maps the JSON key hasTakeAway, so the payload name differs from the field and its
     * isSupportDelivery/setSupportDelivery accessors.
     */
    @SerializedName("hasTakeAway")
    private boolean supportDelivery;

    public boolean isSupportTake() {
        return supportTake;
    }

    public void setSupportTake(boolean supportTake) {
        this.supportTake = supportTake;
    }

    /**
     * Gson writes this field as hasItSelf but accepts either hasItSelf or hasItself when reading;
     * if both keys appear in one object, the one that comes last in the JSON decides the value.
     */
    @SerializedName(value = "hasItSelf",alternate = "hasItself")
    private boolean supportTake;
    /**
     * goodsLabelOutputList holds full GoodsLabelBean objects, while goodsLabels further down holds
     * plain strings; nothing in this class keeps the two lists in step.
     */
    private List<GoodsLabelBean> goodsLabelOutputList;
    public int getGoodsBizType() {
        return goodsBizType;
    }

    public void setGoodsBizType(int goodsBizType) {
        this.goodsBizType = goodsBizType;
    }
    /**
     * The JSON key isCrossBorder feeds an int, not a boolean, so the payload must send a number; a
     * JSON true or false here would make Gson fail the parse.
     */
    @SerializedName("isCrossBorder")
    private int goodsBizType;
    private String manufacturer; //厂家

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public List<String> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<String> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    private List<String> goodsLabels;
    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsTag() {
        return goodsTag;
    }

    public void setGoodsTag(String goodsTag) {
        this.goodsTag = goodsTag;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSaleUnit() {
        return saleUnit;
    }

    public void setSaleUnit(String saleUnit) {
        this.saleUnit = saleUnit;
    }

    public String getVirtualCateIdStr() {
        return virtualCateIdStr;
    }

    public void setVirtualCateIdStr(String virtualCateIdStr) {
        this.virtualCateIdStr = virtualCateIdStr;
    }

    public String getVirtualFirstCateId() {
        return virtualFirstCateId;
    }

    public void setVirtualFirstCateId(String virtualFirstCateId) {
        this.virtualFirstCateId = virtualFirstCateId;
    }

    public String getVirtualLastCateId() {
        return virtualLastCateId;
    }

    public void setVirtualLastCateId(String virtualLastCateId) {
        this.virtualLastCateId = virtualLastCateId;
    }

    public String getVirtualCateNameStr() {
        return virtualCateNameStr;
    }

    public void setVirtualCateNameStr(String virtualCateNameStr) {
        this.virtualCateNameStr = virtualCateNameStr;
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

    public String getOuterId() {
        return outerId;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    public String getChainName() {
        return chainName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    private String chainName;//分销商名字

    public int getStorageCondition() {
        return storageCondition;
    }

    public void setStorageCondition(int storageCondition) {
        this.storageCondition = storageCondition;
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

    public int getSalesPerMonth() {
        return salesPerMonth;
    }

    public void setSalesPerMonth(int salesPerMonth) {
        this.salesPerMonth = salesPerMonth;
    }

    // packing list is stored in packageList
    public String getPackingList() {
        return packageList;
    }

    /**
     * Writes the same packageList field as setPackageList, so whichever of the two setters runs
     * last wins.
     */
    public void setPackingList(String packageList) {
        this.packageList = packageList;
    }

    public String getImageTextDetail() {
        return imageTextDetail;
    }

    public void setImageTextDetail(String imageTextDetail) {
        this.imageTextDetail = imageTextDetail;
    }

    public String getProduceArea() {
        return produceArea;
    }

    public void setProduceArea(String produceArea) {
        this.produceArea = produceArea;
    }

    /**
     * These boolean accessors follow the bean pattern of dropping the is prefix; the setters
     * assign the field without this. because the parameter name differs from the field name.
     */
    public boolean isCountryInspection() {
        return isCountryInspection;
    }

    public void setCountryInspection(boolean countryInspection) {
        isCountryInspection = countryInspection;
    }

    public boolean isDirectPurchase() {
        return isDirectPurchase;
    }

    public void setDirectPurchase(boolean directPurchase) {
        isDirectPurchase = directPurchase;
    }

    public boolean isCod() {
        return isCod;
    }

    public void setCod(boolean cod) {
        isCod = cod;
    }

    public boolean isNoReasonReturn() {
        return isNoReasonReturn;
    }

    public void setNoReasonReturn(boolean noReasonReturn) {
        isNoReasonReturn = noReasonReturn;
    }

    public boolean isGift() {
        return isGift;
    }

    public void setGift(boolean gift) {
        isGift = gift;
    }

    public boolean isFragile() {
        return isFragile;
    }

    public void setFragile(boolean fragile) {
        isFragile = fragile;
    }

    public boolean isFreeFreight() {
        return isFreeFreight;
    }

    public void setFreeFreight(boolean freeFreight) {
        isFreeFreight = freeFreight;
    }

    public boolean isFreshFood() {
        return isFreshFood;
    }

    public void setFreshFood(boolean freshFood) {
        isFreshFood = freshFood;
    }

    public int getShelfLife() {
        return shelfLife;
    }

    public void setShelfLife(int shelfLife) {
        this.shelfLife = shelfLife;
    }

    public String getPreSaleTime() {
        return preSaleTime;
    }

    public void setPreSaleTime(String preSaleTime) {
        this.preSaleTime = preSaleTime;
    }

    public boolean isPreSale() {
        return isPreSale;
    }

    public void setPreSale(boolean preSale) {
        isPreSale = preSale;
    }

    public String getExpectMakeTime() {
        return expectMakeTime;
    }

    public void setExpectMakeTime(String expectMakeTime) {
        this.expectMakeTime = expectMakeTime;
    }

    /**
     * Returns the list held by the field itself, so changes a caller makes to it show up in this
     * bean too; the other list getters behave the same way.
     */
    public List<GoodsSkuBean> getSkus() {
        return skus;
    }

    public void setSkus(List<GoodsSkuBean> skus) {
        this.skus = skus;
    }

    public List<Integer> getDelivery() {
        return delivery;
    }

    public void setDelivery(List<Integer> delivery) {
        this.delivery = delivery;
    }

    public List<String> getGoodsImages() {
        return goodsImages;
    }

    public void setGoodsImages(List<String> goodsImages) {
        this.goodsImages = goodsImages;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public String getPackageList() {
        return packageList;
    }

    public void setPackageList(String packageList) {
        this.packageList = packageList;
    }

    public String getGoodsShortName() {
        return goodsShortName;
    }

    public void setGoodsShortName(String goodsShortName) {
        this.goodsShortName = goodsShortName;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public int getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(int pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    public int getIsTakeOutside() {
        return isTakeOutside;
    }

    public void setIsTakeOutside(int isTakeOutside) {
        this.isTakeOutside = isTakeOutside;
    }

    public int getIsInletGoods() {
        return isInletGoods;
    }

    public void setIsInletGoods(int isInletGoods) {
        this.isInletGoods = isInletGoods;
    }

    public String getGoodsTax() {
        return goodsTax;
    }

    public void setGoodsTax(String goodsTax) {
        this.goodsTax = goodsTax;
    }

    public String getGoodsTaxRate() {
        return goodsTaxRate;
    }

    public void setGoodsTaxRate(String goodsTaxRate) {
        this.goodsTaxRate = goodsTaxRate;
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

    public String getDeliveryOrigin() {
        return deliveryOrigin;
    }

    public void setDeliveryOrigin(String deliveryOrigin) {
        this.deliveryOrigin = deliveryOrigin;
    }

    public String getMailPrice() {
        return mailPrice;
    }

    public void setMailPrice(String mailPrice) {
        this.mailPrice = mailPrice;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public int getDeliveryWay() {
        return deliveryWay;
    }

    public void setDeliveryWay(int deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    public List<GoodsLabelBean> getGoodsLabelOutputList() {
        return goodsLabelOutputList;
    }

    public void setGoodsLabelOutputList(List<GoodsLabelBean> goodsLabelOutputList) {
        this.goodsLabelOutputList = goodsLabelOutputList;
    }
}
