/*
 * Write-only body describing how goods come back for a refund. It holds the refund id, whether a
 * pickup is needed, the return freight, the carrier and tracking number, the member's name and
 * phone, the receiver's name, phone and address, and the supplier. Each field has only a setter,
 * so callers fill what they need and pass the whole object on.
 */
package com.zalnevo.c.model.data.entity;

public class ReturnInfoBody {

    private int refundInfoId;
    /**
     * The pickup need is an int flag rather than a boolean, so any int value is accepted here.
     */
    private int isNeedPickup;
    /**
     * The freight is text, so this class imposes no number format.
     */
    private String customerReturnFreight;
    private String logisticsCompanyName;
    private String logisticsOddNumber;
    private String memberName;
    private String memberPhone;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;
    private String supplierId;
    private String supplierName;

    public void setRefundInfoId(int refundInfoId) {
        this.refundInfoId = refundInfoId;
    }

    public void setIsNeedPickup(int isNeedPickup) {
        this.isNeedPickup = isNeedPickup;
    }

    public void setCustomerReturnFreight(String customerReturnFreight) {
        this.customerReturnFreight = customerReturnFreight;
    }

    public void setLogisticsCompanyName(String logisticsCompanyName) {
        this.logisticsCompanyName = logisticsCompanyName;
    }

    public void setLogisticsOddNumber(String logisticsOddNumber) {
        this.logisticsOddNumber = logisticsOddNumber;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
