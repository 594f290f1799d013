/*
 * Holds an order's invoice state flags and invoice link, taken from JSON or passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the three fields in
 * the same order.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderInvoiceOutputListBean implements Parcelable {
    /*
    发票作废状态	 0:未作废 1:已作废
     */
    private int invoiceInvalidState;
    /*
    发票状态
     */
    private int invoiceState;
    /*
    发票链接
     */
    private String invoiceUrl;

    public int getInvoiceInvalidState() {
        return invoiceInvalidState;
    }

    public void setInvoiceInvalidState(int invoiceInvalidState) {
        this.invoiceInvalidState = invoiceInvalidState;
    }

    public int getInvoiceState() {
        return invoiceState;
    }

    public void setInvoiceState(int invoiceState) {
        this.invoiceState = invoiceState;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reads in the Parcel constructor: int, int, then
        // string.
        dest.writeInt(this.invoiceInvalidState);
        dest.writeInt(this.invoiceState);
        dest.writeString(this.invoiceUrl);
    }

    /**
     * Leaves both states at 0 and the link null until the setters run.
     */
    public OrderInvoiceOutputListBean() {
    }

    protected OrderInvoiceOutputListBean(Parcel in) {
        this.invoiceInvalidState = in.readInt();
        this.invoiceState = in.readInt();
        // A null link written by writeString comes back as null.
        this.invoiceUrl = in.readString();
    }

    /**
     * The platform finds this field by name to turn a Parcel back into an instance.
     */
    public static final Creator<OrderInvoiceOutputListBean> CREATOR = new Creator<OrderInvoiceOutputListBean>() {
        @Override
        public OrderInvoiceOutputListBean createFromParcel(Parcel source) {
            return new OrderInvoiceOutputListBean(source);
        }

        @Override
        public OrderInvoiceOutputListBean[] newArray(int size) {
            return new OrderInvoiceOutputListBean[size];
        }
    };
}
