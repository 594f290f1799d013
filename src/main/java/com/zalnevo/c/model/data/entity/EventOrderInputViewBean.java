/*
 * Models one row of an order-input list for a multi-type RecyclerView adapter: getItemType returns
 * one of the TYPE_ constants, which the adapter uses to choose the row's layout. Each constructor
 * fills only the fields its kind of row needs, either a name/value text pair with an optional
 * colour, or an invoice bean with its support type. Fields a constructor skips keep their defaults
 * of null, 0 or false.
 */
package com.zalnevo.c.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Describe: 活动信息实体类
 */

public class EventOrderInputViewBean implements MultiItemEntity {
    //item types
    public static final int TYPE_SHOP_NAME = 1;
    public static final int TYPE_EVENT_INFO = 2;
    public static final int TYPE_INVOICE = 3;
    public static final int TYPE_ORDER_INFO = 4;
    public static final int TYPE_COUPON = 5;
    public static final int TYPE_LINE_VIEW = 6;

    private int itemType;
    private int invoiceSupportType;
    private InvoiceBean invoiceBean;
    /**
     * Stays 0 unless the four-argument constructor or setValueColor sets it.
     */
    private int valueColor; //颜色

    private String entryName; //条目名称
    private String entryValue; //条目值
    /**
     * No constructor sets this flag, so every row starts disabled until setEnable(true) is called.
     */
    private boolean isEnable;

    public EventOrderInputViewBean(int itemType, String entryName, String entryValue){
        this.itemType = itemType;
        this.entryName = entryName;
        this.entryValue = entryValue;
    }

    public EventOrderInputViewBean(int itemType, String entryName, String entryValue, int valueColor){
        this.itemType = itemType;
        this.entryName = entryName;
        this.entryValue = entryValue;
        this.valueColor = valueColor;
    }

    /**
     * Used for invoice rows; entryName and entryValue stay null here.
     */
    public EventOrderInputViewBean(int itemType, InvoiceBean invoiceBean, int invoiceSupportType){
        this.itemType = itemType;
        this.invoiceBean = invoiceBean;
        this.invoiceSupportType = invoiceSupportType;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public int getInvoiceSupportType() {
        return invoiceSupportType;
    }

    public void setInvoiceSupportType(int invoiceSupportType) {
        this.invoiceSupportType = invoiceSupportType;
    }

    public InvoiceBean getInvoiceBean() {
        return invoiceBean;
    }

    public void setInvoiceBean(InvoiceBean invoiceBean) {
        this.invoiceBean = invoiceBean;
    }

    public int getValueColor() {
        return valueColor;
    }

    public void setValueColor(int valueColor) {
        this.valueColor = valueColor;
    }

    public String getEntryName() {
        return entryName;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public String getEntryValue() {
        return entryValue;
    }

    public void setEntryValue(String entryValue) {
        this.entryValue = entryValue;
    }

    /**
     * Lets a row change kind after construction; the adapter then reads the new type through
     * getItemType.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
