/*
 * Carries the summary of one order as the order list sees it: store, status and payment fields,
 * delivery and pickup flags, group-buy markers, and the goods in the order. It is a plain data
 * holder with no logic; each field has its own getter and setter, and no method reads one field to
 * set another. Both this class and its nested goods type are `Serializable`, so a whole order,
 * including its goods list, can be passed through Java serialization.
 */
package com.zalnevo.c.model.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No `serialVersionUID` is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that id, and a stream written before the change then fails to
 * deserialize with `InvalidClassException`.
 */
public class MyOrderBean implements Serializable {

    private String orderId;
    private String orderStoreId;
    private String storeId;
    private String storeName;
    private String storeIcon;
    /**
     * Kept as a raw int code. No values are defined or checked in this class, so any meaning lives
     * with the code that reads it.
     */
    private int orderStatus;
    private int goodsCount;
    private int goodsNum;
    private String createTimeStr;
    /**
     * Stored as a String. This class does no parsing or arithmetic on the amount.
     */
    private String payAmountStr;
    private String autoCloseMsg;
    /**
     * Java serialization needs every element, and the list object itself, to be serializable at
     * runtime. `GoodsInfoListBean` meets this for the elements.
     */
    private List<GoodsInfoListBean> goodsInfoList;
    private int payStatus;
    private String taskType;
    /**
     * Separate from `taskType`, which is a String; nothing here ties the two together.
     */
    private int taskID;
    private int isEvaluate;
    private String pickupSn;
    private String servicePhone;
    /**
     * This String and `detachTime` below both describe remaining payment time. No code here
     * converts one into the other or keeps them in step.
     */
    private String payTimeLeft;           //剩余支付时间
    private long detachTime;              //支付剩余时间
    private int distributeType;           //"nopackage"可多次配送
    /**
     * Kept apart from `distributeType`, `deliverType` and `delayDeliveryState`. Each is set on its
     * own, so readers must pick the field that matches their case.
     */
    private int shippingType; //配送方式, 0 自配送 ,1 第三方配送(同城上门取货,邮政平邮,EMS邮寄)
    private int customsDocId;
    private String idCardNo;
    private String addrName;
    private String groupId;                    //组团id,只有参加活动此id不为空
    private int isGroupOkFlag;                 //是否组团完成 ,1完成,其他未完成
    private int offlineOrderType; //线下订单, 2-必吃精选的线下订单
    /**
     * The explicit 0 is the same as the int default. Without the initializer, a freshly built
     * order would behave no differently.
     */
    private int isViewCardPackageFlag = 0;  //是否可查看礼品包
    private int checkFlag;                      //团购提货标记，0没有二维码提货码。1起有提货二维码，仅参团人查看
    private int isReturnFlag;                  //是否有退换货信息，0：否； 1：是
    private int addrStete;                    // 后台配置开关，大于0即可下单
    private String addrMobile;
    private String providerReturnTel;           //门店联系电话
    private int isB2C;                              //是否B2C
    private int beforeSendGoods2CancelFlag;                  //是否 B2C && 是组合订单的第一个订单且状态为1的镜像主订单
    private int beforeJD2CancelFlag;                  //是否京东POP组合订单 &&  是组合订单的第一个订单且状态为2的镜像主订单
    private int deliveryParcelNum;                       //配送批次数，客户端处理最新配送数据用
    /**
     * Holds boxed `Integer` ids and is null until set. Unboxing a null element while reading it
     * would throw `NullPointerException`.
     */
    private List<Integer> deliverRegionIdList;                    //同一个配送批次的订单，只能选到同一个配送区域下的可到站自提点，即可多次配送的订单，不能选择门店
    private int delayDeliveryState;          //1按预约时间配送，2预售，3配送批次 ,4第三方配送
    private int multipleShipmentsCounts;     //配送批次，“1”就一次配送，“2”两次配送，“3或6”三或六次配送
    /**
     * A field separate from `pickupSn`. Setting one does not update the other.
     */
    private String develiyNo;                    //返回pickupSn
    private int isShareFlag;    //是否分享红包 1 共享
    private String warehouseId;
    private String shopId;
    private int isCardFlag;                      //1,有提货码，2，待发货
    private int storeType;                      //1,无人货架
    private int isShowCardShare;                      //0可分享


    public int getIsShowCardShare() {
        return isShowCardShare;
    }

    public void setIsShowCardShare(int isShowCardShare) {
        this.isShowCardShare = isShowCardShare;
    }

    public int getIsViewCardPackageFlag() {
        return isViewCardPackageFlag;
    }

    public void setIsViewCardPackageFlag(int isViewCardPackageFlag) {
        this.isViewCardPackageFlag = isViewCardPackageFlag;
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

    /**
     * Reads `deliverType`, which is declared further down. Java allows a method to use a field
     * declared later in the class, so the position has no effect.
     */
    public int getDeliverType() {
        return deliverType;
    }

    public void setDeliverType(int deliverType) {
        this.deliverType = deliverType;
    }

    public int getDeliveryParcelNum() {
        return deliveryParcelNum;
    }

    public void setDeliveryParcelNum(int deliveryParcelNum) {
        this.deliveryParcelNum = deliveryParcelNum;
    }

    public List<Integer> getDeliverRegionIdList() {
        return deliverRegionIdList;
    }

    public void setDeliverRegionIdList(List<Integer> deliverRegionIdList) {
        this.deliverRegionIdList = deliverRegionIdList;
    }

    public int getDelayDeliveryState() {
        return delayDeliveryState;
    }

    public void setDelayDeliveryState(int delayDeliveryState) {
        this.delayDeliveryState = delayDeliveryState;
    }

    public int getBeforeSendGoods2CancelFlag() {
        return beforeSendGoods2CancelFlag;
    }

    public void setBeforeSendGoods2CancelFlag(int beforeSendGoods2CancelFlag) {
        this.beforeSendGoods2CancelFlag = beforeSendGoods2CancelFlag;
    }

    public int getBeforeJD2CancelFlag() {
        return beforeJD2CancelFlag;
    }

    public void setBeforeJD2CancelFlag(int beforeJD2CancelFlag) {
        this.beforeJD2CancelFlag = beforeJD2CancelFlag;
    }

    public int getIsB2C() {
        return isB2C;
    }

    public void setIsB2C(int isB2C) {
        this.isB2C = isB2C;
    }

    public String getProviderReturnTel() {
        return providerReturnTel;
    }

    public void setProviderReturnTel(String providerReturnTel) {
        this.providerReturnTel = providerReturnTel;
    }

    public String getAddrMobile() {
        return addrMobile;
    }

    public void setAddrMobile(String addrMobile) {
        this.addrMobile = addrMobile;
    }

    public int getAddrStete() {
        return addrStete;
    }

    public void setAddrStete(int addrStete) {
        this.addrStete = addrStete;
    }

    public int getIsReturnFlag() {
        return isReturnFlag;
    }

    public void setIsReturnFlag(int isReturnFlag) {
        this.isReturnFlag = isReturnFlag;
    }

    public int getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(int checkFlag) {
        this.checkFlag = checkFlag;
    }

    public int getOfflineOrderType() {
        return offlineOrderType;
    }

    public void setOfflineOrderType(int offlineOrderType) {
        this.offlineOrderType = offlineOrderType;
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

    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public int getCustomsDocId() {
        return customsDocId;
    }

    public void setCustomsDocId(int customsDocId) {
        this.customsDocId = customsDocId;
    }

    public int getShippingType() {
        return shippingType;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }

    /**
     * Declared between the methods rather than with the other fields. It is still an ordinary
     * instance field, and it is serialized like the rest.
     */
    private int deliverType;

    public int getDistributeType() {
        return distributeType;
    }

    public void setDistributeType(int distributeType) {
        this.distributeType = distributeType;
    }


    public long getDetachTime() {
        return detachTime;
    }

    public void setDetachTime(long detachTime) {
        this.detachTime = detachTime;
    }

    public String getPayTimeLeft() {
        return payTimeLeft;
    }

    public void setPayTimeLeft(String payTimeLeft) {
        this.payTimeLeft = payTimeLeft;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getPickupSn() {
        return pickupSn;
    }

    public void setPickupSn(String pickupSn) {
        this.pickupSn = pickupSn;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStoreId() {
        return orderStoreId;
    }

    public void setOrderStoreId(String orderStoreId) {
        this.orderStoreId = orderStoreId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreIcon() {
        return storeIcon;
    }

    public void setStoreIcon(String storeIcon) {
        this.storeIcon = storeIcon;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getPayAmountStr() {
        return payAmountStr;
    }

    public void setPayAmountStr(String payAmountStr) {
        this.payAmountStr = payAmountStr;
    }

    public String getAutoCloseMsg() {
        return autoCloseMsg;
    }

    public void setAutoCloseMsg(String autoCloseMsg) {
        this.autoCloseMsg = autoCloseMsg;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes goods changes this order's
     * contents. It is null until `setGoodsInfoList` is called.
     */
    public List<GoodsInfoListBean> getGoodsInfoList() {
        return goodsInfoList;
    }

    public void setGoodsInfoList(List<GoodsInfoListBean> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    public int getIsCardFlag() {
        return isCardFlag;
    }

    public void setIsCardFlag(int isCardFlag) {
        this.isCardFlag = isCardFlag;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    /**
     * One line item of goods inside an order. It is `Serializable` so that serializing
     * `MyOrderBean` can include the `goodsInfoList` elements.
     */
    public static class GoodsInfoListBean implements Serializable {

        private int goodsId;
        private int goodsSkuId;
        private String goodsSkuName;
        private String goodsImage;
        /**
         * The explicit 0 matches the int default, so a new item starts with `comment` at 0 either
         * way.
         */
        private int comment = 0;
        private int isGift;
        private String goodsName;
        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getGoodsSkuId() {
            return goodsSkuId;
        }

        public void setGoodsSkuId(int goodsSkuId) {
            this.goodsSkuId = goodsSkuId;
        }

        public String getGoodsSkuName() {
            return goodsSkuName;
        }

        public void setGoodsSkuName(String goodsSkuName) {
            this.goodsSkuName = goodsSkuName;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public int getComment() {
            return comment;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        public int getIsGift() {
            return isGift;
        }
        public void setIsGift(int isGift) {
            this.isGift = isGift;
        }
        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }
}
