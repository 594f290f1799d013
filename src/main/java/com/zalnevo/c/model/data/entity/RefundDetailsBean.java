/*
 * Holds the details of one refund record as plain fields with getters and setters, and lets the
 * whole record travel between Android components through a Parcel. The outer bean owns lists of
 * goods lines, diagram entries and name and amount entries, plus one freight object and one
 * WeightNoticeBean. Each nested type flattens itself with its own writeToParcel and is rebuilt
 * through its CREATOR. Writing goes field by field in a fixed sequence, and each Parcel
 * constructor reads the same fields back in exactly that sequence, so the writer and reader of
 * every type must be changed together.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * No field is checked anywhere in this class, so every string, list and nested object may be null.
 * Primitives stay at zero or false until they are set or read from a Parcel.
 */
public class RefundDetailsBean implements Parcelable {

    private String addrFull;
    /**
     * amountDue is kept as a string and is never parsed or computed in this class.
     */
    private String amountDue;
    private String attachment;
    private String content;
    /**
     * The only long field; it is stored as given and goes through writeLong and readLong, with no
     * conversion applied anywhere here.
     */
    private long createTime;
    private int currentState;
    private int id;
    /**
     * An int rather than a boolean, so any integer round-trips exactly. It is separate from the
     * field of the same name inside RefundLogisticsFreightOutput, and nothing here keeps the two
     * in step.
     */
    private int isNeedPickup;
    private String orderId;
    private String orderStoreId;
    private String remarks;
    private String reviewRemarks;
    private String shopName;
    private String userName;
    private String userPhone;
    /**
     * The setters store the three lists by reference and the getters return them as-is, so a
     * change a caller makes to a returned list shows up in this bean. After a Parcel round trip
     * they are new ArrayList instances built by createTypedArrayList.
     */
    private List<DetailOutputListBean> detailOutputList;
    private List<DiagramListBean> diagramList;

    private String orderType;

    private String receiverAddress;
    private String receiverName;
    private String receiverPhone;
    private String supplierId;
    private String supplierName;

    /**
     * applicationReason is an int and applicationReasonName a separate string; nothing in this
     * class derives one from the other.
     */
    private int applicationReason;
    private String supplierMessage;
    private String supplierAnnex;
    private String applicationReasonName;

    /**
     * The three boolean flags have getters named isShow, isLogisticsReturn and isMealsOrder, and
     * setters without the is prefix. In the Parcel each flag takes one byte.
     */
    private boolean isShow;
    private boolean isLogisticsReturn;
    private int shippingType;

    /**
     * A single nested object written with writeParcelable, so a null reference comes back as null
     * on the reading side.
     */
    private RefundLogisticsFreightOutput refundLogisticsFreightOutput;

    private List<PathDetailOutputListBean> pathDetailOutputList;
    private int aftermarketSource;
    private boolean isMealsOrder;
    /**
     * WeightNoticeBean must implement Parcelable for writeParcelable to accept it. It is read back
     * using its own class loader.
     */
    private WeightNoticeBean weightNotice;

    public String getApplicationReasonName() {
        return applicationReasonName;
    }

    public void setApplicationReasonName(String applicationReasonName) {
        this.applicationReasonName = applicationReasonName;
    }

    public WeightNoticeBean getWeightNotice() {
        return weightNotice;
    }

    public void setWeightNotice(WeightNoticeBean weightNotice) {
        this.weightNotice = weightNotice;
    }

    public boolean isMealsOrder() {
        return isMealsOrder;
    }

    public void setMealsOrder(boolean mealsOrder) {
        isMealsOrder = mealsOrder;
    }

    public int getAftermarketSource() {
        return aftermarketSource;
    }

    public void setAftermarketSource(int aftermarketSource) {
        this.aftermarketSource = aftermarketSource;
    }

    public int getApplicationReason() {
        return applicationReason;
    }

    public String getSupplierAnnex() {
        return supplierAnnex;
    }

    public void setSupplierAnnex(String supplierAnnex) {
        this.supplierAnnex = supplierAnnex;
    }

    public void setApplicationReason(int applicationReason) {
        this.applicationReason = applicationReason;
    }

    public String getSupplierMessage() {
        return supplierMessage;
    }

    public void setSupplierMessage(String supplierMessage) {
        this.supplierMessage = supplierMessage;
    }

    public boolean isLogisticsReturn() {
        return isLogisticsReturn;
    }

    public void setLogisticsReturn(boolean logisticsReturn) {
        isLogisticsReturn = logisticsReturn;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public RefundLogisticsFreightOutput getRefundLogisticsFreightOutput() {
        return refundLogisticsFreightOutput;
    }

    public void setRefundLogisticsFreightOutput(RefundLogisticsFreightOutput refundLogisticsFreightOutput) {
        this.refundLogisticsFreightOutput = refundLogisticsFreightOutput;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getShippingType() {
        return shippingType;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }

    public List<PathDetailOutputListBean> getPathDetailOutputList() {
        return pathDetailOutputList;
    }

    public void setPathDetailOutputList(List<PathDetailOutputListBean> pathDetailOutputList) {
        this.pathDetailOutputList = pathDetailOutputList;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getAddrFull() {
        return addrFull;
    }

    public void setAddrFull(String addrFull) {
        this.addrFull = addrFull;
    }

    public String getAmountDue() {
        return amountDue;
    }

    public void setAmountDue(String amountDue) {
        this.amountDue = amountDue;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsNeedPickup() {
        return isNeedPickup;
    }

    public void setIsNeedPickup(int isNeedPickup) {
        this.isNeedPickup = isNeedPickup;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getReviewRemarks() {
        return reviewRemarks;
    }

    public void setReviewRemarks(String reviewRemarks) {
        this.reviewRemarks = reviewRemarks;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * Returns the stored list itself. It is null if none was set, or if a null list was written to
     * the Parcel this bean was read from.
     */
    public List<DetailOutputListBean> getDetailOutputList() {
        return detailOutputList;
    }

    public void setDetailOutputList(List<DetailOutputListBean> detailOutputList) {
        this.detailOutputList = detailOutputList;
    }

    public List<DiagramListBean> getDiagramList() {
        return diagramList;
    }

    public void setDiagramList(List<DiagramListBean> diagramList) {
        this.diagramList = diagramList;
    }

    /**
     * Leaves every field at its Java default: null for references, zero for numbers and false for
     * flags. Callers fill it through the setters; this path does not involve a Parcel.
     */
    public RefundDetailsBean() {
    }

    /**
     * Freight and logistics values for the refund. The outer bean writes this object as one nested
     * value with writeParcelable, so this class keeps its own write and read sequence, separate
     * from the outer one.
     */
    public static class RefundLogisticsFreightOutput implements Parcelable {
        private String customerReturnFreight;
        /**
         * Same name and type as the outer bean's field, but a separate value that is written and
         * read only in this class's parcel.
         */
        private int isNeedPickup;
        private String logisticsCompanyName;
        private String logisticsOddNumber;
        private String supplierReturnFreight;

        public String getCustomerReturnFreight() {
            return customerReturnFreight;
        }

        public void setCustomerReturnFreight(String customerReturnFreight) {
            this.customerReturnFreight = customerReturnFreight;
        }

        public int getIsNeedPickup() {
            return isNeedPickup;
        }

        public void setIsNeedPickup(int isNeedPickup) {
            this.isNeedPickup = isNeedPickup;
        }

        public String getLogisticsCompanyName() {
            return logisticsCompanyName;
        }

        public void setLogisticsCompanyName(String logisticsCompanyName) {
            this.logisticsCompanyName = logisticsCompanyName;
        }

        public String getLogisticsOddNumber() {
            return logisticsOddNumber;
        }

        public void setLogisticsOddNumber(String logisticsOddNumber) {
            this.logisticsOddNumber = logisticsOddNumber;
        }

        public String getSupplierReturnFreight() {
            return supplierReturnFreight;
        }

        public void setSupplierReturnFreight(String supplierReturnFreight) {
            this.supplierReturnFreight = supplierReturnFreight;
        }

        /**
         * Returns 0 because no field is a file descriptor. The same reasoning holds for every
         * describeContents in this file.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes one string, one int, then three strings. A Parcel stores no field names, so
            // the constructor below must read them in this same sequence.
            dest.writeString(this.customerReturnFreight);
            dest.writeInt(this.isNeedPickup);
            dest.writeString(this.logisticsCompanyName);
            dest.writeString(this.logisticsOddNumber);
            dest.writeString(this.supplierReturnFreight);
        }

        public RefundLogisticsFreightOutput() {
        }

        /**
         * Mirrors the writer. Swapping two string reads would silently exchange their values, and
         * moving the int read would misinterpret the bytes around it.
         */
        protected RefundLogisticsFreightOutput(Parcel in) {
            this.customerReturnFreight = in.readString();
            this.isNeedPickup = in.readInt();
            this.logisticsCompanyName = in.readString();
            this.logisticsOddNumber = in.readString();
            this.supplierReturnFreight = in.readString();
        }

        /**
         * Android looks up a public static final field named CREATOR when unmarshalling this type,
         * so it must keep that name and modifiers. newArray returns an array with every slot null.
         */
        public static final Creator<RefundLogisticsFreightOutput> CREATOR = new Creator<RefundLogisticsFreightOutput>() {
            @Override
            public RefundLogisticsFreightOutput createFromParcel(Parcel source) {
                return new RefundLogisticsFreightOutput(source);
            }

            @Override
            public RefundLogisticsFreightOutput[] newArray(int size) {
                return new RefundLogisticsFreightOutput[size];
            }
        };
    }

    /**
     * Holds one name and amount pair. Both are strings, so no arithmetic happens here and a null
     * in either field survives the round trip.
     */
    public static class PathDetailOutputListBean implements Parcelable {

        private String returnedName;
        private String returnedAmount;

        public String getReturnedName() {
            return returnedName;
        }

        public void setReturnedName(String returnedName) {
            this.returnedName = returnedName;
        }

        public String getReturnedAmount() {
            return returnedAmount;
        }

        public void setReturnedAmount(String returnedAmount) {
            this.returnedAmount = returnedAmount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Name first, then amount. Both are strings, so swapping the order in only the writer
            // or only the reader would exchange the values without any error.
            dest.writeString(this.returnedName);
            dest.writeString(this.returnedAmount);
        }

        public PathDetailOutputListBean() {
        }

        protected PathDetailOutputListBean(Parcel in) {
            this.returnedName = in.readString();
            this.returnedAmount = in.readString();
        }

        /**
         * The outer Parcel constructor passes this directly to createTypedArrayList, which uses it
         * to rebuild each element of pathDetailOutputList.
         */
        public static final Parcelable.Creator<PathDetailOutputListBean> CREATOR = new Parcelable.Creator<PathDetailOutputListBean>() {
            @Override
            public PathDetailOutputListBean createFromParcel(Parcel source) {
                return new PathDetailOutputListBean(source);
            }

            @Override
            public PathDetailOutputListBean[] newArray(int size) {
                return new PathDetailOutputListBean[size];
            }
        };
    }

    /**
     * One goods line of the refund, with identifiers, display text, counts and several prices. Its
     * parcel carries 23 values, written in declaration order.
     */
    public static class DetailOutputListBean implements Parcelable {

        private int goodsId;
        private String goodsImage;
        private String goodsName;
        private int goodsNum;
        private String goodsOriginAmount;
        private String goodsOriginPrice;
        private int goodsSkuId;
        private String goodsSkuName;
        private String goodsSpec;
        private String goodsUnit;
        /**
         * isGift is an int, not a boolean, so it is marshalled with writeInt and any integer value
         * round-trips exactly.
         */
        private int isGift;
        private String orderItemId;
        private int pricingMethod;
        /**
         * Holds a double written with writeDouble. Other amounts in this class are strings, and
         * this class never parses them.
         */
        private double goodsPriceStr;
        private int refundDetailId;
        private int refundGoodsCount;
        /**
         * weight and the later weightStr are separate string fields, each with its own slot in the
         * parcel.
         */
        private String weight;
        private String goodsAmountStr;

        /** 会员专享促销价格 */
        private double promotionPrice;
        /** 会员价格 */
        private double memberPriceStr;
        /**是否是会员商品*/
        private boolean isMember;

        //线下订单处理
        private String weightStr;
        /**
         * The last value in both the writer and the reader. A new field is simplest to add after
         * it in both places.
         */
        private int offlineOrderType;

        public int getOfflineOrderType() {
            return offlineOrderType;
        }

        public void setOfflineOrderType(int offlineOrderType) {
            this.offlineOrderType = offlineOrderType;
        }

        public String getWeightStr() {
            return weightStr;
        }

        public void setWeightStr(String weightStr) {
            this.weightStr = weightStr;
        }

        public boolean isMember() {
            return isMember;
        }

        public void setMember(boolean member) {
            isMember = member;
        }

        public double getMemberPriceStr() {
            return memberPriceStr;
        }

        public void setMemberPriceStr(double memberPriceStr) {
            this.memberPriceStr = memberPriceStr;
        }

        public double getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(double promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public String getGoodsAmountStr() {
            return goodsAmountStr;
        }

        public void setGoodsAmountStr(String goodsAmountStr) {
            this.goodsAmountStr = goodsAmountStr;
        }

        public double getGoodsPriceStr() {
            return goodsPriceStr;
        }

        public void setGoodsPriceStr(double goodsPriceStr) {
            this.goodsPriceStr = goodsPriceStr;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getGoodsOriginAmount() {
            return goodsOriginAmount;
        }

        public void setGoodsOriginAmount(String goodsOriginAmount) {
            this.goodsOriginAmount = goodsOriginAmount;
        }

        public String getGoodsOriginPrice() {
            return goodsOriginPrice;
        }

        public void setGoodsOriginPrice(String goodsOriginPrice) {
            this.goodsOriginPrice = goodsOriginPrice;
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

        public String getGoodsSpec() {
            return goodsSpec;
        }

        public void setGoodsSpec(String goodsSpec) {
            this.goodsSpec = goodsSpec;
        }

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public void setGoodsUnit(String goodsUnit) {
            this.goodsUnit = goodsUnit;
        }

        public int getIsGift() {
            return isGift;
        }

        public void setIsGift(int isGift) {
            this.isGift = isGift;
        }

        public String getOrderItemId() {
            return orderItemId;
        }

        public void setOrderItemId(String orderItemId) {
            this.orderItemId = orderItemId;
        }

        public int getPricingMethod() {
            return pricingMethod;
        }

        public void setPricingMethod(int pricingMethod) {
            this.pricingMethod = pricingMethod;
        }

        public int getRefundDetailId() {
            return refundDetailId;
        }

        public void setRefundDetailId(int refundDetailId) {
            this.refundDetailId = refundDetailId;
        }

        public int getRefundGoodsCount() {
            return refundGoodsCount;
        }

        public void setRefundGoodsCount(int refundGoodsCount) {
            this.refundGoodsCount = refundGoodsCount;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public DetailOutputListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all 23 fields in declaration order. The Parcel constructor repeats this list
            // item for item, so a new field must go at the same position in both.
            dest.writeInt(this.goodsId);
            dest.writeString(this.goodsImage);
            dest.writeString(this.goodsName);
            dest.writeInt(this.goodsNum);
            dest.writeString(this.goodsOriginAmount);
            dest.writeString(this.goodsOriginPrice);
            dest.writeInt(this.goodsSkuId);
            dest.writeString(this.goodsSkuName);
            dest.writeString(this.goodsSpec);
            dest.writeString(this.goodsUnit);
            dest.writeInt(this.isGift);
            dest.writeString(this.orderItemId);
            dest.writeInt(this.pricingMethod);
            // goodsPriceStr goes out as an 8-byte double between two ints. Reading it with readInt
            // would consume only 4 bytes and shift every later field.
            dest.writeDouble(this.goodsPriceStr);
            dest.writeInt(this.refundDetailId);
            dest.writeInt(this.refundGoodsCount);
            dest.writeString(this.weight);
            dest.writeString(this.goodsAmountStr);
            dest.writeDouble(this.promotionPrice);
            dest.writeDouble(this.memberPriceStr);
            // isMember is written as one byte: 1 for true, 0 for false.
            dest.writeByte(this.isMember ? (byte) 1 : (byte) 0);
            dest.writeString(this.weightStr);
            dest.writeInt(this.offlineOrderType);
        }

        /**
         * Reads the 23 values in the exact order writeToParcel wrote them, matching the type of
         * each read to the type of its write.
         */
        protected DetailOutputListBean(Parcel in) {
            this.goodsId = in.readInt();
            this.goodsImage = in.readString();
            this.goodsName = in.readString();
            this.goodsNum = in.readInt();
            this.goodsOriginAmount = in.readString();
            this.goodsOriginPrice = in.readString();
            this.goodsSkuId = in.readInt();
            this.goodsSkuName = in.readString();
            this.goodsSpec = in.readString();
            this.goodsUnit = in.readString();
            this.isGift = in.readInt();
            this.orderItemId = in.readString();
            this.pricingMethod = in.readInt();
            this.goodsPriceStr = in.readDouble();
            this.refundDetailId = in.readInt();
            this.refundGoodsCount = in.readInt();
            this.weight = in.readString();
            this.goodsAmountStr = in.readString();
            this.promotionPrice = in.readDouble();
            this.memberPriceStr = in.readDouble();
            // Any nonzero byte reads as true, so the 1 written for true gives back true and the 0
            // gives back false.
            this.isMember = in.readByte() != 0;
            this.weightStr = in.readString();
            this.offlineOrderType = in.readInt();
        }

        /**
         * The outer Parcel constructor passes this to createTypedArrayList, which uses it to
         * rebuild each element of detailOutputList.
         */
        public static final Creator<DetailOutputListBean> CREATOR = new Creator<DetailOutputListBean>() {
            @Override
            public DetailOutputListBean createFromParcel(Parcel source) {
                return new DetailOutputListBean(source);
            }

            @Override
            public DetailOutputListBean[] newArray(int size) {
                return new DetailOutputListBean[size];
            }
        };
    }

    /**
     * One entry of diagramList: four message strings, any of which may be null, and an int
     * nodeStatus whose range is not checked here.
     */
    public static class DiagramListBean implements Parcelable {

        private String lineDownMsg;
        private String lineUpMsg;
        private String nodeDownMsg;
        private int nodeStatus;
        private String nodeUpMsg;

        public String getLineDownMsg() {
            return lineDownMsg;
        }

        public void setLineDownMsg(String lineDownMsg) {
            this.lineDownMsg = lineDownMsg;
        }

        public String getLineUpMsg() {
            return lineUpMsg;
        }

        public void setLineUpMsg(String lineUpMsg) {
            this.lineUpMsg = lineUpMsg;
        }

        public String getNodeDownMsg() {
            return nodeDownMsg;
        }

        public void setNodeDownMsg(String nodeDownMsg) {
            this.nodeDownMsg = nodeDownMsg;
        }

        public int getNodeStatus() {
            return nodeStatus;
        }

        public void setNodeStatus(int nodeStatus) {
            this.nodeStatus = nodeStatus;
        }

        public String getNodeUpMsg() {
            return nodeUpMsg;
        }

        public void setNodeUpMsg(String nodeUpMsg) {
            this.nodeUpMsg = nodeUpMsg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Four strings with the single int in the fourth slot. The reader must call readInt at
            // that same slot, or nodeStatus and nodeUpMsg would be read from the wrong bytes.
            dest.writeString(this.lineDownMsg);
            dest.writeString(this.lineUpMsg);
            dest.writeString(this.nodeDownMsg);
            dest.writeInt(this.nodeStatus);
            dest.writeString(this.nodeUpMsg);
        }

        public DiagramListBean() {
        }

        protected DiagramListBean(Parcel in) {
            this.lineDownMsg = in.readString();
            this.lineUpMsg = in.readString();
            this.nodeDownMsg = in.readString();
            this.nodeStatus = in.readInt();
            this.nodeUpMsg = in.readString();
        }

        /**
         * Supplied to createTypedArrayList for diagramList, which calls createFromParcel for each
         * non-null element.
         */
        public static final Creator<DiagramListBean> CREATOR = new Creator<DiagramListBean>() {
            @Override
            public DiagramListBean createFromParcel(Parcel source) {
                return new DiagramListBean(source);
            }

            @Override
            public DiagramListBean[] newArray(int size) {
                return new DiagramListBean[size];
            }
        };
    }

    /**
     * Returns 0. The nested values are written through their own writeToParcel, and none of them
     * reports special contents either.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence does not follow field declaration order: shopName comes after
        // userPhone, followed by shippingType and two flags. The Parcel constructor repeats this
        // exact sequence, so edit both together and append any new field at the same point in
        // each.
        dest.writeString(this.addrFull);
        dest.writeString(this.amountDue);
        dest.writeString(this.attachment);
        dest.writeString(this.content);
        // createTime is the only long. Writing it as an int or reading it with readInt would shift
        // every later read by four bytes.
        dest.writeLong(this.createTime);
        dest.writeInt(this.currentState);
        dest.writeInt(this.id);
        dest.writeInt(this.isNeedPickup);
        dest.writeString(this.orderId);
        dest.writeString(this.orderStoreId);
        dest.writeString(this.remarks);
        dest.writeString(this.reviewRemarks);
        dest.writeString(this.userName);
        dest.writeString(this.userPhone);
        dest.writeString(this.shopName);
        dest.writeInt(this.shippingType);
        // Each boolean goes out as a single byte, 1 or 0, and is read back with a nonzero test.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLogisticsReturn ? (byte) 1 : (byte) 0);
        dest.writeString(this.orderType);
        dest.writeString(this.receiverAddress);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverPhone);
        dest.writeString(this.supplierId);
        dest.writeString(this.supplierName);
        dest.writeInt(this.applicationReason);
        dest.writeString(this.supplierMessage);
        dest.writeString(this.supplierAnnex);
        dest.writeInt(this.aftermarketSource);
        dest.writeByte(this.isMealsOrder ? (byte) 1 : (byte) 0);
        dest.writeString(this.applicationReasonName);
        // flags are passed on to the nested object. For a null weightNotice, writeParcelable
        // records a null marker and readParcelable returns null.
        dest.writeParcelable(this.weightNotice, flags);
        dest.writeParcelable(this.refundLogisticsFreightOutput, flags);
        // The lists come after the single objects, in the order details, diagram, path.
        // writeTypedList records the size first and writes a null list as -1, so
        // createTypedArrayList returns null for it, while an empty list comes back empty. Example:
        // a two-item detail list writes 2 and then both items, and reading builds an ArrayList of
        // two through DetailOutputListBean.CREATOR.
        dest.writeTypedList(this.detailOutputList);
        dest.writeTypedList(this.diagramList);
        dest.writeTypedList(this.pathDetailOutputList);
    }

    /**
     * Reads fields in exactly the sequence writeToParcel used. Example: if a string were written
     * between shopName and shippingType but not read here, shippingType would be taken from that
     * string's bytes, and every later field would be wrong with no exception at that point.
     */
    protected RefundDetailsBean(Parcel in) {
        this.addrFull = in.readString();
        this.amountDue = in.readString();
        this.attachment = in.readString();
        this.content = in.readString();
        this.createTime = in.readLong();
        this.currentState = in.readInt();
        this.id = in.readInt();
        this.isNeedPickup = in.readInt();
        this.orderId = in.readString();
        this.orderStoreId = in.readString();
        this.remarks = in.readString();
        this.reviewRemarks = in.readString();
        this.userName = in.readString();
        this.userPhone = in.readString();
        this.shopName = in.readString();
        this.shippingType = in.readInt();
        this.isShow = in.readByte() != 0;
        this.isLogisticsReturn = in.readByte() != 0;
        this.orderType = in.readString();
        this.receiverAddress = in.readString();
        this.receiverName = in.readString();
        this.receiverPhone = in.readString();
        this.supplierId = in.readString();
        this.supplierName = in.readString();
        this.applicationReason = in.readInt();
        this.supplierMessage = in.readString();
        this.supplierAnnex = in.readString();
        this.aftermarketSource = in.readInt();
        this.isMealsOrder = in.readByte() != 0;
        this.applicationReasonName = in.readString();
        // Each nested object is read with its own class's loader so the Parcel can resolve the
        // type recorded in the stream. Reading weightNotice before refundLogisticsFreightOutput
        // matches the writer.
        this.weightNotice = in.readParcelable(WeightNoticeBean.class.getClassLoader());
        this.refundLogisticsFreightOutput = in.readParcelable(RefundLogisticsFreightOutput.class.getClassLoader());
        // createTypedArrayList receives each element type's CREATOR directly, so the lists need no
        // class loader.
        this.detailOutputList = in.createTypedArrayList(DetailOutputListBean.CREATOR);
        this.diagramList = in.createTypedArrayList(DiagramListBean.CREATOR);
        this.pathDetailOutputList = in.createTypedArrayList(PathDetailOutputListBean.CREATOR);
    }

    /**
     * Android rebuilds a RefundDetailsBean through this entry point; createFromParcel only
     * delegates to the protected constructor.
     */
    public static final Parcelable.Creator<RefundDetailsBean> CREATOR = new Parcelable.Creator<RefundDetailsBean>() {
        @Override
        public RefundDetailsBean createFromParcel(Parcel source) {
            return new RefundDetailsBean(source);
        }

        @Override
        public RefundDetailsBean[] newArray(int size) {
            // Allocates an array of the requested size with every slot null; it creates no beans
            // itself.
            return new RefundDetailsBean[size];
        }
    };
}
