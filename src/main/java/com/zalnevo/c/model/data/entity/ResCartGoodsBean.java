/*
 * Holds one goods line of a shopping cart: identity and display fields, quantity, stock and
 * purchasability flags, prices and taxes, promotion data, and fields for items limited by time,
 * use count or days. Each field is reached through a plain getter and setter. No setter validates
 * its value or updates another field, so totals such as goodsTotalPrice and totalDiscountPrice
 * keep whatever the caller or deserializer last stored. The one piece of behaviour is compareTo,
 * which ranks every pair as equal.
 */
package com.zalnevo.c.model.data.entity;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Comparable so lists of cart lines can be passed to sort calls, but the ordering
 * defined below never tells two lines apart.
 */
public class ResCartGoodsBean implements Comparable<ResCartGoodsBean> {
    private String coverImage;
    private String goodsId;
    private String goodsName;
    // 活动信息
    private boolean usePro;//促销

    /**
     * goodsPrice and goodsTotalPrice are Strings while the other money fields are floats, so any
     * arithmetic across them needs a parse first. Nothing here converts these strings or checks
     * their format.
     */
    private String goodsPrice;
    private String goodsTotalPrice;
    /**
     * Float totals start at 0 when never set, so a stored 0 cannot be told apart from a value that
     * was never supplied.
     */
    private float goodsTotalSrcPrice;
    private float goodsTotalProPrice;
    private float goodsPrimePrice;//商品原价
    private float goodsTax;//商品税费
    private float goodsTaxRate;//商品税率
    private String skuName;
    private String specName;
    private String salesUnit;
    /**
     * purchaseAmounts is a float, so it can carry fractional amounts, unlike the integer num. The
     * two are stored independently and never checked against each other.
     */
    private float purchaseAmounts;
    private String purchaseUnit;
    private String skuId;
    /**
     * setNum stores any int, including 0 and negatives, without a bound check.
     */
    private int num;

    // 商品对应的配送方式：1实体店自提，2送货上门
    private List<Integer> delivery = new ArrayList<>();
    // 表示商品可否购买：1是，0否
    private int canBuy = 1;
    // 所属实体店或门店所有商品库存：-1表示库存
    private int goodsStock;
    private int pricingMethod;
    private String proName;
    /**
     * proId is an int here, while ResPayPromotionBean holds its proId as a String. Matching the
     * two needs a conversion.
     */
    private int proId;
    private int proType;

    /**
     * shopId is a String here but an int in ResCartStoreBean, so linking a goods line to its
     * store's shopId needs a conversion.
     */
    private String shopId;
    // 0:正常商品
    // 1:加价购商品
    private int androidProType;

    private boolean isDeliveryLighting;//只自提
    /**
     * promotionList and goodsLabels have no initializer, unlike delivery, so both are null until
     * set and callers must null-check them.
     */
    private List<PromotionBean> promotionList;//商品促销
    private List<String> goodsLabels;//商品标签
    private boolean isCrossBorder;//是否是跨境商品
    private boolean isFreeMail;//是否包邮 true 是  false 否
    private boolean isFreeTax;//是否包税 true 是  false 否
    /**
     * Kept separately from androidProType. Setting one does not change the other, so the two agree
     * only if the caller sets both, for example androidProType 1 together with isAddPriceGoods
     * true.
     */
    private boolean isAddPriceGoods;//是否属于加价购商品
    private float mailPrice;//邮费
    private String produceIcon;//商品原产国图标
    private boolean isNoReasonReturn;//是否为无理由退货 true是  false否
    private String storeId;//门店id
    private int storeType;//商店类型1自营2非自营
    private String pluCode;//编码
    /**
     * An int, so weights are whole grams and a fraction such as 2.5 g cannot be held.
     */
    private int weightValue;//重量 单位为g
    private boolean isMember;//是否是会员商品 true 是  false 否

    /**
     * startTime and endTime are plain Strings. Nothing parses them or checks that the start comes
     * before the end.
     */
    private String startTime;//使用日期
    private String endTime;
    private int useNumber;//使用次数
    private int useDays;//使用天数
    private int joinPeople;//参加培训数
    private int operaType;//操作类型,1进站，2出站

    private String discountStr;//商品优惠信息
    private float totalDiscountPrice;//商品合计优惠金额
    /**
     * An int code. Left unset it reads 0, with no separate flag for "no code".
     */
    private int useDiscountCode;//使用优惠券code
    private boolean isGift;//是否为赠品

    public int getJoinPeople() {
        return joinPeople;
    }

    public void setJoinPeople(int joinPeople) {
        this.joinPeople = joinPeople;
    }

    public int getUseNumber() {
        return useNumber;
    }

    public void setUseNumber(int useNumber) {
        this.useNumber = useNumber;
    }

    public int getUseDays() {
        return useDays;
    }

    public void setUseDays(int useDays) {
        this.useDays = useDays;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getAndroidProType() {
        return androidProType;
    }

    public void setAndroidProType(int androidProType) {
        this.androidProType = androidProType;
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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Returns the live list, not a copy, so adding or removing entries through the result changes
     * this bean's delivery options.
     */
    public List<Integer> getDelivery() {
        return delivery;
    }

    public void setDelivery(List<Integer> delivery) {
        this.delivery = delivery;
    }

    public int getCanBuy() {
        return canBuy;
    }

    public void setCanBuy(int canBuy) {
        this.canBuy = canBuy;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * The field is named isAddPriceGoods, but the accessors drop the "is" prefix for the setter.
     * Code that introspects accessors sees a property named addPriceGoods, while field-based
     * mapping uses isAddPriceGoods.
     */
    public boolean isAddPriceGoods() {
        return isAddPriceGoods;
    }

    public void setAddPriceGoods(boolean addPriceGoods) {
        isAddPriceGoods = addPriceGoods;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(int goodsStock) {
        this.goodsStock = goodsStock;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public void setGoodsTotalPrice(String goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public float getGoodsTotalSrcPrice() {
        return goodsTotalSrcPrice;
    }

    public void setGoodsTotalSrcPrice(float goodsTotalSrcPrice) {
        this.goodsTotalSrcPrice = goodsTotalSrcPrice;
    }

    public float getGoodsTotalProPrice() {
        return goodsTotalProPrice;
    }

    public void setGoodsTotalProPrice(float goodsTotalProPrice) {
        this.goodsTotalProPrice = goodsTotalProPrice;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public void setSalesUnit(String salesUnit) {
        this.salesUnit = salesUnit;
    }

    public float getPurchaseAmounts() {
        return purchaseAmounts;
    }

    public void setPurchaseAmounts(float purchaseAmounts) {
        this.purchaseAmounts = purchaseAmounts;
    }

    public String getPurchaseUnit() {
        return purchaseUnit;
    }

    public void setPurchaseUnit(String purchaseUnit) {
        this.purchaseUnit = purchaseUnit;
    }

    public int getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(int pricingMethod) {
        this.pricingMethod = pricingMethod;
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

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    /**
     * May return null, because promotionList has no default. When it is non-null, the returned
     * list is the bean's own.
     */
    public List<PromotionBean> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<PromotionBean> promotionList) {
        this.promotionList = promotionList;
    }


    /**
     * Same naming pattern as the other isX booleans: a field named isDeliveryLighting behind the
     * accessors isDeliveryLighting() and setDeliveryLighting().
     */
    public boolean isDeliveryLighting() {
        return isDeliveryLighting;
    }

    public void setDeliveryLighting(boolean deliveryLighting) {
        isDeliveryLighting = deliveryLighting;
    }

    public List<String> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<String> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public float getGoodsPrimePrice() {
        return goodsPrimePrice;
    }

    public void setGoodsPrimePrice(float goodsPrimePrice) {
        this.goodsPrimePrice = goodsPrimePrice;
    }

    public float getGoodsTax() {
        return goodsTax;
    }

    public void setGoodsTax(float goodsTax) {
        this.goodsTax = goodsTax;
    }

    public float getGoodsTaxRate() {
        return goodsTaxRate;
    }

    public void setGoodsTaxRate(float goodsTaxRate) {
        this.goodsTaxRate = goodsTaxRate;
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

    public float getMailPrice() {
        return mailPrice;
    }

    public void setMailPrice(float mailPrice) {
        this.mailPrice = mailPrice;
    }

    public String getProduceIcon() {
        return produceIcon;
    }

    public void setProduceIcon(String produceIcon) {
        this.produceIcon = produceIcon;
    }

    public boolean isNoReasonReturn() {
        return isNoReasonReturn;
    }

    public void setNoReasonReturn(boolean noReasonReturn) {
        isNoReasonReturn = noReasonReturn;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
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

    /**
     * Returns 0 for every argument, so all lines compare equal. A stable sort such as
     * Collections.sort keeps their existing order. A TreeSet or TreeMap using this ordering treats
     * any two lines as the same key.
     */
    @Override
    public int compareTo(@NonNull ResCartGoodsBean compareItem) {
        return 0;
    }

    /**
     * usePro is a plain boolean with no link to proId, proType or promotionList. Setting it does
     * not check that a promotion is present.
     */
    public boolean isUsePro() {
        return usePro;
    }

    public void setUsePro(boolean usePro) {
        this.usePro = usePro;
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

    public float getTotalDiscountPrice() {
        return totalDiscountPrice;
    }

    public void setTotalDiscountPrice(float totalDiscountPrice) {
        this.totalDiscountPrice = totalDiscountPrice;
    }

    /**
     * The getter returns the stored int unchanged, 0 when never set.
     */
    public int getUseDiscountCode() {
        return useDiscountCode;
    }

    public void setUseDiscountCode(int useDiscountCode) {
        this.useDiscountCode = useDiscountCode;
    }

    /**
     * isGift is set independently of any price field. A gift line keeps whatever prices it was
     * given.
     */
    public boolean isGift() {
        return isGift;
    }

    public void setGift(boolean gift) {
        isGift = gift;
    }
}
