/*
 * Pairs an invoice title with its number, and callers can only read both.
 */
package com.zalnevo.c.model.data.entity;

public class InvoiceTitleBean {

    private String invoiceTitle;
    private String invoiceNo;

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }
}
