/*
 * Write-only request body for starting an after-sale refund. It holds the order and store order,
 * the source and type of the request, the reason, the refund method, the pickup need with address,
 * contact and booked time window, remarks, an attachment, the goods count and one detail entry per
 * order item. Callers set fields one by one and then pass the whole object on.
 */
package com.zalnevo.c.model.data.entity;

import java.util.ArrayList;

public class SponsorRefundBody {

    private String orderId;
    private String orderStoreId;
    private int aftermarketSource;
    private int aftermarketType;
    private String applicationReason;
    private int refundMethod;
    private int isNeedPickup;
    private String address;
    private String userName;
    private String userPhone;
    /**
     * The start and end of the booking window are plain strings, so nothing here checks that the
     * start comes before the end.
     */
    private String bespeakStartTime;
    private String bespeakEndTime;
    private String remarks;
    private String attachment;
    /**
     * Kept separate from detailInputList, and this class never compares it with the list's size.
     */
    private int orderGoodsCount;
    private ArrayList<DetailInputListBean> detailInputList;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStoreId(String orderStoreId) {
        this.orderStoreId = orderStoreId;
    }

    public void setAftermarketSource(int aftermarketSource) {
        this.aftermarketSource = aftermarketSource;
    }

    public void setAftermarketType(int aftermarketType) {
        this.aftermarketType = aftermarketType;
    }

    public void setApplicationReason(String applicationReason) {
        this.applicationReason = applicationReason;
    }

    public void setRefundMethod(int refundMethod) {
        this.refundMethod = refundMethod;
    }

    public void setIsNeedPickup(int isNeedPickup) {
        this.isNeedPickup = isNeedPickup;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setBespeakStartTime(String bespeakStartTime) {
        this.bespeakStartTime = bespeakStartTime;
    }

    public void setBespeakEndTime(String bespeakEndTime) {
        this.bespeakEndTime = bespeakEndTime;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setOrderGoodsCount(int orderGoodsCount) {
        this.orderGoodsCount = orderGoodsCount;
    }

    /**
     * Stores the caller's list reference as given, without copying it, so later changes to that
     * list show through in this body.
     */
    public void setDetailInputList(ArrayList<DetailInputListBean> detailInputList) {
        this.detailInputList = detailInputList;
    }

    /**
     * One line per returned item: the order item id, a goods count and a returned number. Both
     * counts are ints, and no bound is checked here.
     */
    public static class DetailInputListBean {

        private String orderItemId;
        private int goodCount;
        private int returnedNumber;

        public void setOrderItemId(String orderItemId) {
            this.orderItemId = orderItemId;
        }

        public void setGoodCount(int goodCount) {
            this.goodCount = goodCount;
        }

        public void setReturnedNumber(int returnedNumber) {
            this.returnedNumber = returnedNumber;
        }
    }
}
