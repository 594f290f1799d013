/*
 * Builds a request body for cancelling or after-sales handling of a store order. It has only
 * setters, so its values are read only through serialization or reflection.
 */
package com.zalnevo.c.model.data.entity;

public class CancleOrderRquestBody {

    private String orderStoreId;
    private int aftermarketType;
    /**
     * approval is a boolean while aftermarketType is an int code. If never set, they default to
     * false and 0.
     */
    private boolean approval;
    private String applicationReason;
    private String remarks;
    private String userName;
    private String userPhone;

    public void setOrderStoreId(String orderStoreId) {
        this.orderStoreId = orderStoreId;
    }

    public void setAftermarketType(int aftermarketType) {
        this.aftermarketType = aftermarketType;
    }

    public void setApproval(boolean approval) {
        this.approval = approval;
    }

    public void setApplicationReason(String applicationReason) {
        this.applicationReason = applicationReason;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
