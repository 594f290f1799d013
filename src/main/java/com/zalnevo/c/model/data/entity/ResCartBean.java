/*
 * Maps a cart response read by Gson into fields for store and goods lists, money totals, delivery
 * counts, promotion results and time slots. Gson fills fields by name, with @SerializedName
 * redirecting three of them, and the getters and setters only store and return values. Each getter
 * returns the held list or map itself, so changes made through it affect this bean. Money amounts
 * are mostly kept as strings, while the difference amounts are floats.
 */
package com.zalnevo.c.model.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * @description 购物车bean
 */
public class ResCartBean {


    /**
     * No field in this class has an initializer, so a key absent from the JSON leaves a list or
     * map null, a number 0 and a boolean false.
     */
    private List<ResCartStoreBean> storeList;
    /**
     * Gson fills cartMsg from the key cartMsg or errMsg, and if a response holds both, the one
     * that comes later in the JSON is kept. When writing JSON, only the name cartMsg is used.
     */
    @SerializedName(alternate = {"errMsg"},value = "cartMsg")
    private String cartMsg;
    private String alertMsg;
    /**
     * Stays false when the key is missing.
     */
    private boolean proOrder;
    private int foodDeliveryValid;//食品类是否有配送
    private int goodsDeliveryValid;//商品类是否有配送
    private String noticeBoard;
    private int goAddItem;//是否去凑单
    /**
     * One of four lists of ResCartGoodsBean, with shoppingBagGoods, stockLessGoodsList and
     * giftGoodsList. Each is filled from its own key, and nothing here keeps them consistent with
     * one another.
     */
    private List<ResCartGoodsBean> goodsList;//所有商品

    private List<ResCartGoodsBean> shoppingBagGoods;//购物袋商品

    private String totalPackageCost;//总包装费

    private String totalDiscountPrice;//总优惠金额

    private String totalMemberProPrice;//总会员促销金额

    /**
     * A float rather than a String, so Gson converts the JSON number to binary floating point
     * here, while minAmount below keeps its amount as text.
     */
    private float minDiffAmount;//最小差价

    private float minB2CDiffAmount;//最小b2c差价

    private String minAmount;//最小起售价

    private String minB2CAmount;//最小b2c起售价
    /**
     * Another float difference amount like minDiffAmount. It has no JSON renaming, so its key is
     * minDiffSelfAmount.
     */
    private float minDiffSelfAmount;

    public float getMinDiffSelfAmount() {
        return minDiffSelfAmount;
    }

    public void setMinDiffSelfAmount(float minDiffSelfAmount) {
        this.minDiffSelfAmount = minDiffSelfAmount;
    }

    public String getTotalPackageCost() {
        return totalPackageCost;
    }

    public void setTotalPackageCost(String totalPackageCost) {
        this.totalPackageCost = totalPackageCost;
    }

    public String getTotalDiscountPrice() {
        return totalDiscountPrice;
    }

    public void setTotalDiscountPrice(String totalDiscountPrice) {
        this.totalDiscountPrice = totalDiscountPrice;
    }

    public String getTotalMemberProPrice() {
        return totalMemberProPrice;
    }

    public void setTotalMemberProPrice(String totalMemberProPrice) {
        this.totalMemberProPrice = totalMemberProPrice;
    }

    public float getMinDiffAmount() {
        return minDiffAmount;
    }

    public void setMinDiffAmount(float minDiffAmount) {
        this.minDiffAmount = minDiffAmount;
    }

    public float getMinB2CDiffAmount() {
        return minB2CDiffAmount;
    }

    public void setMinB2CDiffAmount(float minB2CDiffAmount) {
        this.minB2CDiffAmount = minB2CDiffAmount;
    }

    /**
     * This getter and its setter appear before the field they use, which Java allows. Gson binds
     * the field by its name wherever it is declared.
     */
    public List<ResCartGoodsBean> getStockLessGoodsList() {
        return stockLessGoodsList;
    }

    public void setStockLessGoodsList(List<ResCartGoodsBean> stockLessGoodsList) {
        this.stockLessGoodsList = stockLessGoodsList;
    }

    /**
     * Bound from the JSON key stockLessGoodsList, like the other unannotated fields.
     */
    private List<ResCartGoodsBean> stockLessGoodsList;

    private String couponPrice;//优惠券金额

    /**
     * An int flag copied as received, with no range check.
     */
    private int useCoupon;//是否可以使用优惠券

    private String taxPrice;

    private String freight;//运费

    private String proFreight;//会员运费

    private String freeFreightPrice;//满xxx免运费

    /**
     * payMoney, promotionMoney, realPayPrice and totalMoney are separate strings from the
     * response. This class does not compute any of them from the others or check that they add up.
     */
    private String payMoney;//支付金额

    private String promotionMoney;//优惠金额

    private String realPayPrice;//实付金额

    private String totalMoney;//总金额

    private String totalProPrice;

    private String totalSrcPrice;//总商品原价金额

    /**
     * The counts from here to foodNum are plain ints that Gson copies from keys of the same names.
     * Missing keys leave 0.
     */
    private int o2oNum;//o2o配送

    private int b2cNum;//b2c配送

    private int b2cHsNum;//后台设置b2c配送

    private int marketNum;//全球配送

    private int foodNum;//食品

    private int currentDelivery;

    private List<ResCartPromotionRelateBean> promotionRelateList;//促销结果

    private List<ResCartGoodsBean> giftGoodsList;//赠送列表

    /**
     * Gson builds the inner map with Integer keys by parsing the JSON object keys, so
     * {"a":{"12":3}} gives presentMap.get("a").get(12) == 3. An inner key that is not an integer
     * makes Gson fail the whole parse.
     */
    private Map<String, Map<Integer, Integer>> presentMap;//赠品

    /**
     * The JSON key orderPromotionRegResultOutputMap is bound to this field. Its object keys are
     * likewise parsed to Integer, so "5" becomes key 5.
     */
    @SerializedName("orderPromotionRegResultOutputMap")
    private Map<Integer, PromotionResultBean> promotionResultMap;//促销结果

    /**
     * orderTimes and orderB2CTimes share one type but are filled separately, each from its own
     * key.
     */
    private OrderBookTimeListBean orderTimes;

    private OrderBookTimeListBean orderB2CTimes;

    /**
     * Read from the JSON key shopPickUpTimes into a map whose Integer keys are parsed from the
     * object keys, each mapped to one OrderBookTimeListBean.
     */
    @SerializedName("shopPickUpTimes")
    private Map<Integer, OrderBookTimeListBean> shopPickUpTimesMap;

    private List<ResPayPromotionBean> payPromotionResultList;

    /**
     * Kept as a String instead of a boolean, so Gson stores what it receives as text. For example,
     * a JSON true becomes the string "true".
     */
    private String hasNotNoReasonReturn;//是否存在不支持无理由退货的商品

    private List<InvoiceTypeBean> invoiceList;//发票类别列表

    /**
     * A plain int copied from the key invoiceSupportType, with no conversion.
     */
    private int invoiceSupportType;//发票是否支持修改

    /**
     * Nested object filled from the key weightNotice. It has the same type that
     * RequestCancelOrderBean carries as weightNoticeBean.
     */
    private WeightNoticeBean weightNotice;

    public WeightNoticeBean getWeightNotice() {
        return weightNotice;
    }

    public void setWeightNotice(WeightNoticeBean weightNotice) {
        this.weightNotice = weightNotice;
    }

    public int getInvoiceSupportType() {
        return invoiceSupportType;
    }

    public void setInvoiceSupportType(int invoiceSupportType) {
        this.invoiceSupportType = invoiceSupportType;
    }

    public List<InvoiceTypeBean> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<InvoiceTypeBean> invoiceList) {
        this.invoiceList = invoiceList;
    }

    public String getHasNotNoReasonReturn() {
        return hasNotNoReasonReturn;
    }

    public void setHasNotNoReasonReturn(String hasNotNoReasonReturn) {
        this.hasNotNoReasonReturn = hasNotNoReasonReturn;
    }

    public int getCurrentDelivery() {
        return currentDelivery;
    }

    public void setCurrentDelivery(int currentDelivery) {
        this.currentDelivery = currentDelivery;
    }

    public int getO2oNum() {
        return o2oNum;
    }

    public void setO2oNum(int o2oNum) {
        this.o2oNum = o2oNum;
    }

    public int getB2cNum() {
        return b2cNum;
    }

    public void setB2cNum(int b2cNum) {
        this.b2cNum = b2cNum;
    }

    public int getB2cHsNum() {
        return b2cHsNum;
    }

    public void setB2cHsNum(int b2cHsNum) {
        this.b2cHsNum = b2cHsNum;
    }

    public int getMarketNum() {
        return marketNum;
    }

    public void setMarketNum(int marketNum) {
        this.marketNum = marketNum;
    }

    public int getFoodNum() {
        return foodNum;
    }

    public void setFoodNum(int foodNum) {
        this.foodNum = foodNum;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(String taxPrice) {
        this.taxPrice = taxPrice;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getProFreight() {
        return proFreight;
    }

    public void setProFreight(String proFreight) {
        this.proFreight = proFreight;
    }

    public String getFreeFreightPrice() {
        return freeFreightPrice;
    }

    public void setFreeFreightPrice(String freeFreightPrice) {
        this.freeFreightPrice = freeFreightPrice;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPromotionMoney() {
        return promotionMoney;
    }

    public void setPromotionMoney(String promotionMoney) {
        this.promotionMoney = promotionMoney;
    }

    public String getRealPayPrice() {
        return realPayPrice;
    }

    public void setRealPayPrice(String realPayPrice) {
        this.realPayPrice = realPayPrice;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getTotalProPrice() {
        return totalProPrice;
    }

    public void setTotalProPrice(String totalProPrice) {
        this.totalProPrice = totalProPrice;
    }

    public String getTotalSrcPrice() {
        return totalSrcPrice;
    }

    public void setTotalSrcPrice(String totalSrcPrice) {
        this.totalSrcPrice = totalSrcPrice;
    }

    public int getUseCoupon() {
        return useCoupon;
    }

    public void setUseCoupon(int useCoupon) {
        this.useCoupon = useCoupon;
    }

    public List<ResCartStoreBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<ResCartStoreBean> storeList) {
        this.storeList = storeList;
    }

    public List<ResCartPromotionRelateBean> getPromotionRelateList() {
        return promotionRelateList;
    }

    public void setPromotionRelateList(List<ResCartPromotionRelateBean> promotionRelateList) {
        this.promotionRelateList = promotionRelateList;
    }

    public Map<String, Map<Integer, Integer>> getPresentMap() {
        return presentMap;
    }

    public void setPresentMap(Map<String, Map<Integer, Integer>> presentMap) {
        this.presentMap = presentMap;
    }

    public Map<Integer, PromotionResultBean> getPromotionResultMap() {
        return promotionResultMap;
    }

    public void setPromotionResultMap(Map<Integer, PromotionResultBean> promotionResultMap) {
        this.promotionResultMap = promotionResultMap;
    }

    public OrderBookTimeListBean getOrderTimes() {
        return orderTimes;
    }

    public void setOrderTimes(OrderBookTimeListBean orderTimes) {
        this.orderTimes = orderTimes;
    }

    public OrderBookTimeListBean getOrderB2CTimes() {
        return orderB2CTimes;
    }

    public void setOrderB2CTimes(OrderBookTimeListBean orderB2CTimes) {
        this.orderB2CTimes = orderB2CTimes;
    }

    public Map<Integer, OrderBookTimeListBean> getShopPickUpTimesMap() {
        return shopPickUpTimesMap;
    }

    public void setShopPickUpTimesMap(Map<Integer, OrderBookTimeListBean> shopPickUpTimesMap) {
        this.shopPickUpTimesMap = shopPickUpTimesMap;
    }

    public List<ResPayPromotionBean> getPayPromotionResultList() {
        return payPromotionResultList;
    }

    public void setPayPromotionResultList(List<ResPayPromotionBean> payPromotionResultList) {
        this.payPromotionResultList = payPromotionResultList;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getMinB2CAmount() {
        return minB2CAmount;
    }

    public void setMinB2CAmount(String minB2CAmount) {
        this.minB2CAmount = minB2CAmount;
    }

    public List<ResCartGoodsBean> getShoppingBagGoods() {
        return shoppingBagGoods;
    }

    public void setShoppingBagGoods(List<ResCartGoodsBean> shoppingBagGoods) {
        this.shoppingBagGoods = shoppingBagGoods;
    }

    public List<ResCartGoodsBean> getGiftGoodsList() {
        return giftGoodsList;
    }

    public void setGiftGoodsList(List<ResCartGoodsBean> giftGoodsList) {
        this.giftGoodsList = giftGoodsList;
    }

    public String getCartMsg() {
        return cartMsg;
    }

    public void setCartMsg(String cartMsg) {
        this.cartMsg = cartMsg;
    }

    public String getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    public boolean isProOrder() {
        return proOrder;
    }

    public void setProOrder(boolean proOrder) {
        this.proOrder = proOrder;
    }

    public int getFoodDeliveryValid() {
        return foodDeliveryValid;
    }

    public void setFoodDeliveryValid(int foodDeliveryValid) {
        this.foodDeliveryValid = foodDeliveryValid;
    }

    public int getGoodsDeliveryValid() {
        return goodsDeliveryValid;
    }

    public void setGoodsDeliveryValid(int goodsDeliveryValid) {
        this.goodsDeliveryValid = goodsDeliveryValid;
    }

    public String getNoticeBoard() {
        return noticeBoard;
    }

    public void setNoticeBoard(String noticeBoard) {
        this.noticeBoard = noticeBoard;
    }

    public int getGoAddItem() {
        return goAddItem;
    }

    public void setGoAddItem(int goAddItem) {
        this.goAddItem = goAddItem;
    }

    public List<ResCartGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ResCartGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
