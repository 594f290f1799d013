/*
 * Holds one order's details as mutable fields, each with a public getter and setter, and has no
 * logic beyond storing and returning values. Nested data sits in lists of other bean types:
 * invoices, return records, state-diagram entries and per-store goods. The weight notice is a
 * single nested bean. Every setter overwrites its field without checks, and every getter returns
 * the stored value or reference. No calling order is needed: primitive fields read as zero and
 * object fields read as null until their setter runs.
 */
package com.zalnevo.c.model.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one is the only way to create an
 * instance, and fields are filled afterwards one setter at a time.
 */
public class OrderInfoBean {
    /**
     * Status, type and flag fields such as this one are plain ints that start at 0, so a reader
     * cannot tell an unset value from one set to 0. Nothing here limits which values are accepted.
     */
    private int isShowCardShare;
    private String shopId;
    private String warehouseId;
    private int isViewCardPackageFlag;
    private int isShareFlag;
    /**
     * Kept as a String rather than a number, so the value is stored exactly as given, including
     * any leading zeros or letters.
     */
    private String develiyNo;//多货包编号
    /**
     * The setter takes any int, including negative values; this class never compares the count
     * with deliveryParcelNum or the goods lists.
     */
    private int multipleShipmentsCounts;
    private int deliverType;//配送方式
    /**
     * Null until setWeightNotice runs. The getter hands back that same object, so changes made
     * through it are seen by every holder of this order.
     */
    private WeightNoticeBean weightNotice;

    /**
     * Amounts here come in three types. These two String fields and a few later ones keep the text
     * as given, while the Str-suffixed fields further down are float or double despite the suffix,
     * so check each field's declared type rather than its name before doing arithmetic.
     */
    private String memberPromotionAmountStr;//会员优惠总金额
    private String discountAmountStr;//折扣信息


    private int delayDeliveryState;
    //催发票相关
    private ArrayList<OrderInvoiceOutputListBean> orderInvoiceOutputList;
    private int invoiceSupportType;

    private int beforeSendGoods2CancelFlag;
    private int deliveryParcelNum;
    /**
     * Elements are boxed Integer, so an element may be null, and unboxing a null element into an
     * int throws NullPointerException.
     */
    private List<Integer> deliverRegionIdList;
    private int beforeJD2CancelFlag;
    /**
     * Times in this class are Strings: shippingTime, deliverTime, shippingStartTime,
     * shippingEndTime and createTimeStr. No format is enforced, and sorting them as text gives
     * chronological order only when every value uses the same zero-padded layout.
     */
    private String shippingTime;
    //添加发票
    private ArrayList<InvoiceTypeBean> invoiceContentlist;//发票类型的集合
    private ArrayList<String> invoiceUrlList;
    private String mealNo;
    /**
     * Stored as text, so adding it to the float or double amounts needs parsing first.
     * Double.parseDouble throws NullPointerException on null and NumberFormatException on
     * non-numeric text.
     */
    private String pickupChargeAmount;//自提点提货手续费
    private String goodsSaleAmountStr;//商品售价
    /**
     * A separate field from servicePhone below; setting one leaves the other unchanged, and
     * nothing keeps the two in step.
     */
    private String providerReturnTel;//客户服务电话
    private int goodsSence;
    private int offlineOrderType;
    private int checkFlag;
    /**
     * Independent of orderReturnList: this count is whatever the setter received and is not
     * derived from that list's size.
     */
    private int returnCount;
    private int orderGodosCount;
    private int allGoodsCount;
    /**
     * allGoodsCount, allOrderGoodsCount, goodsCount and orderGodosCount are four separate ints.
     * None is computed from another or from storeGoodsList, so they agree only if whoever sets
     * them makes them agree.
     */
    private int allOrderGoodsCount;
    private int goodsCount;
    private int isPromotionGoodsFlag;
    private int returnStatus;
    private int isReturnFlag;
    private String cancelRemark;//取消原因
    private String groupId;
    private int isGroupOkFlag;

    private int customsDocId;
    private String idCardNo;
    private int invoiceType;
    /**
     * A float keeps only about seven significant digits. 12345.678f prints back unchanged, but
     * 123456.789f prints back as 123456.79, so larger amounts lose their trailing digits.
     */
    private float goodsTaxAmount;
    private int addrStete;
    /**
     * Null until set, not an empty list, so code that loops over the getter's result must handle
     * null.
     */
    private List<OrderReturnListBean> orderReturnList;
    private String deliverTime;
    private String deliverInfo;


    private int isWholeFlag;
    private int distributeType;
    private String deliverName;
    private String deliverPhone;

    private String shippingStartTime;//配送时间
    /**
     * Another float amount with a Str suffix; the same seven-digit precision limit as
     * goodsTaxAmount applies.
     */
    private float payPromotionAmountStr;

    private int isCardFlag;
    private String pickupSn;

    /**
     * Holds whatever number the setter received. The class neither counts it down nor checks it
     * against zero.
     */
    private int payTimeLeft;

    /**
     * cardAmountStr, couponAmountStr, packAmountStr, promotionAmountStr and scoreAmountStr are all
     * floats. Mixing them with the double fields below widens each float to double, which exposes
     * its binary rounding; for example, 0.1f becomes 0.10000000149011612.
     */
    private float cardAmountStr;
    private float couponAmountStr;
    private int isEvaluate;
    private float packAmountStr;
    private float promotionAmountStr;
    private float scoreAmountStr;
    private String storeID;
    private String taskType;
    /**
     * taskID is an int while taskType is a String; both are set independently.
     */
    private int taskID;
    private String addrFull;//收货人详细地址
    private String addrMobile;//收货人电话
    private String addrName;//收货人姓名
    private String createTimeStr;
    /**
     * These amounts are doubles, which carry roughly 15 to 17 significant digits. Binary rounding
     * still shows in sums: 0.1 + 0.2 gives 0.30000000000000004, so values combined from these
     * fields may need rounding before display.
     */
    private double favourableAmountStr;//优惠总金额
    private double goodsAmountStr;//商品总价
    private String orderId;//订单编号
    private int orderStatus;
    private String orderStoreId;
    private int orderType;
    /**
     * Not computed from goodsAmountStr, favourableAmountStr or shippingAmountStr. Each is set on
     * its own, so goods 100.0 minus discount 10.0 plus shipping 5.0 equals this 95.0 only if the
     * supplier of the values made it so.
     */
    private double payAmountStr;
    private int payStatus;
    private int payType;
    private String servicePhone;//客户服务电话
    private double shippingAmountStr;
    /**
     * Boxed Integer elements, with the same null-element caution as deliverRegionIdList.
     */
    private List<Integer> shippingTypes;
    private int isB2C;
    private String shippingCompany;//物流公司
    private String shippingCpmpanyPhone;
    private String shippingEndTime;//配送结束时间
    private String shippingNo;//物流编号
    /**
     * Text, unlike the double shippingAmountStr; the two fields are separate and neither is filled
     * from the other.
     */
    private String proFreight;//运费
    private String shopAddr;//门店地址
    private String shopName;//门店名称


    /**
     * A String, so comparing it with the double payAmountStr requires parsing it first; null or
     * non-numeric text fails as described for pickupChargeAmount.
     */
    private String sevenDaysLimitAmount;//收货后7天限制金额
    /**
     * Entries keep the order of the list that was set; this class never sorts or filters them.
     */
    private List<OrderStateDiagramsBean> orderStateDiagrams;
    /**
     * Null until set. Each element is a StoreGoodsListBean whose contents are defined outside this
     * class.
     */
    private List<StoreGoodsListBean> storeGoodsList;

    public int getIsShowCardShare() {
        return isShowCardShare;
    }

    public void setIsShowCardShare(int isShowCardShare) {
        this.isShowCardShare = isShowCardShare;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public int getIsViewCardPackageFlag() {
        return isViewCardPackageFlag;
    }

    public void setIsViewCardPackageFlag(int isViewCardPackageFlag) {
        this.isViewCardPackageFlag = isViewCardPackageFlag;
    }

    public int getIsShareFlag() {
        return isShareFlag;
    }

    public void setIsShareFlag(int isShareFlag) {
        this.isShareFlag = isShareFlag;
    }

    public String getDeveliyNo() {
        return develiyNo;
    }

    public void setDeveliyNo(String develiyNo) {
        this.develiyNo = develiyNo;
    }

    public int getMultipleShipmentsCounts() {
        return multipleShipmentsCounts;
    }

    public void setMultipleShipmentsCounts(int multipleShipmentsCounts) {
        this.multipleShipmentsCounts = multipleShipmentsCounts;
    }

    public int getDeliverType() {
        return deliverType;
    }

    public void setDeliverType(int deliverType) {
        this.deliverType = deliverType;
    }

    /**
     * Returns the stored reference itself, or null if setWeightNotice was never called.
     */
    public WeightNoticeBean getWeightNotice() {
        return weightNotice;
    }

    public void setWeightNotice(WeightNoticeBean weightNotice) {
        this.weightNotice = weightNotice;
    }

    public String getMemberPromotionAmountStr() {
        return memberPromotionAmountStr;
    }

    public void setMemberPromotionAmountStr(String memberPromotionAmountStr) {
        this.memberPromotionAmountStr = memberPromotionAmountStr;
    }

    public String getDiscountAmountStr() {
        return discountAmountStr;
    }

    public void setDiscountAmountStr(String discountAmountStr) {
        this.discountAmountStr = discountAmountStr;
    }

    public int getDelayDeliveryState() {
        return delayDeliveryState;
    }

    public void setDelayDeliveryState(int delayDeliveryState) {
        this.delayDeliveryState = delayDeliveryState;
    }

    /**
     * Returns the same ArrayList instance that was set, not a copy, so adding to or removing from
     * the result changes this order's invoice list.
     */
    public ArrayList<OrderInvoiceOutputListBean> getOrderInvoiceOutputList() {
        return orderInvoiceOutputList;
    }

    /**
     * Stores the caller's reference, so later changes the caller makes to that list are visible
     * here; passing null clears the field.
     */
    public void setOrderInvoiceOutputList(ArrayList<OrderInvoiceOutputListBean> orderInvoiceOutputList) {
        this.orderInvoiceOutputList = orderInvoiceOutputList;
    }

    public int getInvoiceSupportType() {
        return invoiceSupportType;
    }

    public void setInvoiceSupportType(int invoiceSupportType) {
        this.invoiceSupportType = invoiceSupportType;
    }

    public int getBeforeSendGoods2CancelFlag() {
        return beforeSendGoods2CancelFlag;
    }

    public void setBeforeSendGoods2CancelFlag(int beforeSendGoods2CancelFlag) {
        this.beforeSendGoods2CancelFlag = beforeSendGoods2CancelFlag;
    }

    public int getDeliveryParcelNum() {
        return deliveryParcelNum;
    }

    public void setDeliveryParcelNum(int deliveryParcelNum) {
        this.deliveryParcelNum = deliveryParcelNum;
    }

    /**
     * Returns the stored list itself, so edits through the result change this order's data.
     */
    public List<Integer> getDeliverRegionIdList() {
        return deliverRegionIdList;
    }

    public void setDeliverRegionIdList(List<Integer> deliverRegionIdList) {
        this.deliverRegionIdList = deliverRegionIdList;
    }

    public int getBeforeJD2CancelFlag() {
        return beforeJD2CancelFlag;
    }

    public void setBeforeJD2CancelFlag(int beforeJD2CancelFlag) {
        this.beforeJD2CancelFlag = beforeJD2CancelFlag;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public void setShippingTime(String shippingTime) {
        this.shippingTime = shippingTime;
    }

    /**
     * Same sharing as the other list getters: the returned ArrayList is the one stored.
     */
    public ArrayList<InvoiceTypeBean> getInvoiceContentlist() {
        return invoiceContentlist;
    }

    public void setInvoiceContentlist(ArrayList<InvoiceTypeBean> invoiceContentlist) {
        this.invoiceContentlist = invoiceContentlist;
    }

    public ArrayList<String> getInvoiceUrlList() {
        return invoiceUrlList;
    }

    public void setInvoiceUrlList(ArrayList<String> invoiceUrlList) {
        this.invoiceUrlList = invoiceUrlList;
    }

    public String getMealNo() {
        return mealNo;
    }

    public void setMealNo(String mealNo) {
        this.mealNo = mealNo;
    }

    public String getPickupChargeAmount() {
        return pickupChargeAmount;
    }

    public void setPickupChargeAmount(String pickupChargeAmount) {
        this.pickupChargeAmount = pickupChargeAmount;
    }

    public String getGoodsSaleAmountStr() {
        return goodsSaleAmountStr;
    }

    public void setGoodsSaleAmountStr(String goodsSaleAmountStr) {
        this.goodsSaleAmountStr = goodsSaleAmountStr;
    }

    public String getProviderReturnTel() {
        return providerReturnTel;
    }

    public void setProviderReturnTel(String providerReturnTel) {
        this.providerReturnTel = providerReturnTel;
    }

    public int getGoodsSence() {
        return goodsSence;
    }

    public void setGoodsSence(int goodsSence) {
        this.goodsSence = goodsSence;
    }

    public int getOfflineOrderType() {
        return offlineOrderType;
    }

    public void setOfflineOrderType(int offlineOrderType) {
        this.offlineOrderType = offlineOrderType;
    }

    public int getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(int checkFlag) {
        this.checkFlag = checkFlag;
    }

    public int getReturnCount() {
        return returnCount;
    }

    public void setReturnCount(int returnCount) {
        this.returnCount = returnCount;
    }

    public int getOrderGodosCount() {
        return orderGodosCount;
    }

    public void setOrderGodosCount(int orderGodosCount) {
        this.orderGodosCount = orderGodosCount;
    }

    public int getAllGoodsCount() {
        return allGoodsCount;
    }

    public void setAllGoodsCount(int allGoodsCount) {
        this.allGoodsCount = allGoodsCount;
    }

    public int getAllOrderGoodsCount() {
        return allOrderGoodsCount;
    }

    public void setAllOrderGoodsCount(int allOrderGoodsCount) {
        this.allOrderGoodsCount = allOrderGoodsCount;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getIsPromotionGoodsFlag() {
        return isPromotionGoodsFlag;
    }

    public void setIsPromotionGoodsFlag(int isPromotionGoodsFlag) {
        this.isPromotionGoodsFlag = isPromotionGoodsFlag;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    public int getIsReturnFlag() {
        return isReturnFlag;
    }

    public void setIsReturnFlag(int isReturnFlag) {
        this.isReturnFlag = isReturnFlag;
    }

    public String getCancelRemark() {
        return cancelRemark;
    }

    public void setCancelRemark(String cancelRemark) {
        this.cancelRemark = cancelRemark;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getIsGroupOkFlag() {
        return isGroupOkFlag;
    }

    public void setIsGroupOkFlag(int isGroupOkFlag) {
        this.isGroupOkFlag = isGroupOkFlag;
    }

    public int getCustomsDocId() {
        return customsDocId;
    }

    public void setCustomsDocId(int customsDocId) {
        this.customsDocId = customsDocId;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * Returns a float; assigning it to a double widens it exactly, but the digits lost when it was
     * stored as float do not come back.
     */
    public float getGoodsTaxAmount() {
        return goodsTaxAmount;
    }

    /**
     * A double argument needs an explicit cast here, and the cast rounds it to the nearest float.
     */
    public void setGoodsTaxAmount(float goodsTaxAmount) {
        this.goodsTaxAmount = goodsTaxAmount;
    }

    public int getAddrStete() {
        return addrStete;
    }

    public void setAddrStete(int addrStete) {
        this.addrStete = addrStete;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    public String getDeliverInfo() {
        return deliverInfo;
    }

    public void setDeliverInfo(String deliverInfo) {
        this.deliverInfo = deliverInfo;
    }

    /**
     * Can return null when no return list was set.
     */
    public List<OrderReturnListBean> getOrderReturnList() {
        return orderReturnList;
    }

    public void setOrderReturnList(List<OrderReturnListBean> orderReturnList) {
        this.orderReturnList = orderReturnList;
    }

    public int getIsWholeFlag() {
        return isWholeFlag;
    }

    public void setIsWholeFlag(int isWholeFlag) {
        this.isWholeFlag = isWholeFlag;
    }

    public int getDistributeType() {
        return distributeType;
    }

    public void setDistributeType(int distributeType) {
        this.distributeType = distributeType;
    }

    public String getDeliverName() {
        return deliverName;
    }

    public void setDeliverName(String deliverName) {
        this.deliverName = deliverName;
    }

    public String getDeliverPhone() {
        return deliverPhone;
    }

    public void setDeliverPhone(String deliverPhone) {
        this.deliverPhone = deliverPhone;
    }

    public String getShippingStartTime() {
        return shippingStartTime;
    }

    public void setShippingStartTime(String shippingStartTime) {
        this.shippingStartTime = shippingStartTime;
    }

    public float getPayPromotionAmountStr() {
        return payPromotionAmountStr;
    }

    public void setPayPromotionAmountStr(float payPromotionAmountStr) {
        this.payPromotionAmountStr = payPromotionAmountStr;
    }

    public int getIsCardFlag() {
        return isCardFlag;
    }

    public void setIsCardFlag(int isCardFlag) {
        this.isCardFlag = isCardFlag;
    }

    public String getPickupSn() {
        return pickupSn;
    }

    public void setPickupSn(String pickupSn) {
        this.pickupSn = pickupSn;
    }

    /**
     * Returns the raw stored int, unchanged by how much time has passed since it was set.
     */
    public int getPayTimeLeft() {
        return payTimeLeft;
    }

    public void setPayTimeLeft(int payTimeLeft) {
        this.payTimeLeft = payTimeLeft;
    }

    public float getCardAmountStr() {
        return cardAmountStr;
    }

    public void setCardAmountStr(float cardAmountStr) {
        this.cardAmountStr = cardAmountStr;
    }

    public float getCouponAmountStr() {
        return couponAmountStr;
    }

    public void setCouponAmountStr(float couponAmountStr) {
        this.couponAmountStr = couponAmountStr;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public float getPackAmountStr() {
        return packAmountStr;
    }

    public void setPackAmountStr(float packAmountStr) {
        this.packAmountStr = packAmountStr;
    }

    public float getPromotionAmountStr() {
        return promotionAmountStr;
    }

    public void setPromotionAmountStr(float promotionAmountStr) {
        this.promotionAmountStr = promotionAmountStr;
    }

    public float getScoreAmountStr() {
        return scoreAmountStr;
    }

    public void setScoreAmountStr(float scoreAmountStr) {
        this.scoreAmountStr = scoreAmountStr;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public int getTaskID() {
        return taskID;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    public String getAddrFull() {
        return addrFull;
    }

    public void setAddrFull(String addrFull) {
        this.addrFull = addrFull;
    }

    public String getAddrMobile() {
        return addrMobile;
    }

    public void setAddrMobile(String addrMobile) {
        this.addrMobile = addrMobile;
    }

    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public double getFavourableAmountStr() {
        return favourableAmountStr;
    }

    /**
     * Accepts int and float arguments through widening; a float passed in carries its float
     * rounding into the double.
     */
    public void setFavourableAmountStr(double favourableAmountStr) {
        this.favourableAmountStr = favourableAmountStr;
    }

    public double getGoodsAmountStr() {
        return goodsAmountStr;
    }

    public void setGoodsAmountStr(double goodsAmountStr) {
        this.goodsAmountStr = goodsAmountStr;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStoreId() {
        return orderStoreId;
    }

    public void setOrderStoreId(String orderStoreId) {
        this.orderStoreId = orderStoreId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public double getPayAmountStr() {
        return payAmountStr;
    }

    /**
     * Stores the value as given, with no check that it is non-negative or matches the other
     * amounts.
     */
    public void setPayAmountStr(double payAmountStr) {
        this.payAmountStr = payAmountStr;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public double getShippingAmountStr() {
        return shippingAmountStr;
    }

    public void setShippingAmountStr(double shippingAmountStr) {
        this.shippingAmountStr = shippingAmountStr;
    }

    public List<Integer> getShippingTypes() {
        return shippingTypes;
    }

    /**
     * Stores the caller's list reference, so the same list may be shared with other objects.
     */
    public void setShippingTypes(List<Integer> shippingTypes) {
        this.shippingTypes = shippingTypes;
    }

    public int getIsB2C() {
        return isB2C;
    }

    public void setIsB2C(int isB2C) {
        this.isB2C = isB2C;
    }

    public String getShippingCompany() {
        return shippingCompany;
    }

    public void setShippingCompany(String shippingCompany) {
        this.shippingCompany = shippingCompany;
    }

    public String getShippingCpmpanyPhone() {
        return shippingCpmpanyPhone;
    }

    public void setShippingCpmpanyPhone(String shippingCpmpanyPhone) {
        this.shippingCpmpanyPhone = shippingCpmpanyPhone;
    }

    public String getShippingEndTime() {
        return shippingEndTime;
    }

    public void setShippingEndTime(String shippingEndTime) {
        this.shippingEndTime = shippingEndTime;
    }

    public String getShippingNo() {
        return shippingNo;
    }

    public void setShippingNo(String shippingNo) {
        this.shippingNo = shippingNo;
    }

    public String getProFreight() {
        return proFreight;
    }

    public void setProFreight(String proFreight) {
        this.proFreight = proFreight;
    }

    public String getShopAddr() {
        return shopAddr;
    }

    public void setShopAddr(String shopAddr) {
        this.shopAddr = shopAddr;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Returns the stored list in the order it was set, or null if it was never set.
     */
    public List<OrderStateDiagramsBean> getOrderStateDiagrams() {
        return orderStateDiagrams;
    }

    public void setOrderStateDiagrams(List<OrderStateDiagramsBean> orderStateDiagrams) {
        this.orderStateDiagrams = orderStateDiagrams;
    }

    public List<StoreGoodsListBean> getStoreGoodsList() {
        return storeGoodsList;
    }

    /**
     * Replaces the whole list reference; there is no method that merges goods into the existing
     * list.
     */
    public void setStoreGoodsList(List<StoreGoodsListBean> storeGoodsList) {
        this.storeGoodsList = storeGoodsList;
    }

    public String getSevenDaysLimitAmount() {
        return sevenDaysLimitAmount;
    }

    /**
     * Stores the text unchanged; no parsing or range check happens here.
     */
    public void setSevenDaysLimitAmount(String sevenDaysLimitAmount) {
        this.sevenDaysLimitAmount = sevenDaysLimitAmount;
    }


}
