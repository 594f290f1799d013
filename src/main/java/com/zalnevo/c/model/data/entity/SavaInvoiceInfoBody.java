/*
 * Gathers the invoice choices for one order store into a request body: content type, paper or
 * electronic form, invoice type, issuing party, title, taxpayer number, order id and order store
 * id. The int code fields start at 0, which matches none of the codes listed beside them, so a
 * body sent without setting them carries 0. No setter checks a code's range or ties the fields
 * together.
 */
package com.zalnevo.c.model.data.entity;

public class SavaInvoiceInfoBody {

    private int invoiceContentType;// 发票内容 1：商品明细 2：商品类别(当此种类型时，invoiceContentType属性值传值)
    private String invoiceNo;// 纳税人识别号
    private int invoicePaperOrElectronic;// 纸质发票或电子发票 1：纸质发票 2：电子发票
    private String invoiceTitle;// 发票抬头
    private int invoiceType;// 发票类型 1：普通发票 2：增值发票
    private int openParty;// 开票方 1：商家 2：第三方
    private String orderId;

    public int getInvoiceContentType() {
        return invoiceContentType;
    }

    public void setInvoiceContentType(int invoiceContentType) {
        this.invoiceContentType = invoiceContentType;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public int getInvoicePaperOrElectronic() {
        return invoicePaperOrElectronic;
    }

    public void setInvoicePaperOrElectronic(int invoicePaperOrElectronic) {
        this.invoicePaperOrElectronic = invoicePaperOrElectronic;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getOpenParty() {
        return openParty;
    }

    public void setOpenParty(int openParty) {
        this.openParty = openParty;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * These accessors sit above the field they use. That is legal because a field is in scope
     * throughout its class body.
     */
    public String getOrderStoreId() {
        return orderStoreId;
    }

    public void setOrderStoreId(String orderStoreId) {
        this.orderStoreId = orderStoreId;
    }

    /**
     * Declared last in the class, after its own accessors. Its value is independent of orderId and
     * is not derived from it.
     */
    private String orderStoreId;//			订单门店ID


}
