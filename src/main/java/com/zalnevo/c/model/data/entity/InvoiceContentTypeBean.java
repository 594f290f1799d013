/*
 * Pairs an invoice content string with its integer type and a selected flag, and parcels all
 * three. writeToParcel stores a string, an int and a byte in that order, and the protected
 * constructor reads them back in the same order.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceContentTypeBean implements Parcelable {

    /**
     * invoiceContent : string
     * invoiceContentType : int
     */

    private String invoiceContent;
    private int invoiceContentType;
    /**
     * isSelect : false
     */

    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public int getInvoiceContentType() {
        return invoiceContentType;
    }

    public void setInvoiceContentType(int invoiceContentType) {
        this.invoiceContentType = invoiceContentType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.invoiceContent);
        dest.writeInt(this.invoiceContentType);
        // The boolean is stored as a single byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public InvoiceContentTypeBean() {
    }

    protected InvoiceContentTypeBean(Parcel in) {
        this.invoiceContent = in.readString();
        this.invoiceContentType = in.readInt();
        // Any non-zero byte reads back as true, so a written 1 restores true and a 0 restores
        // false.
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Entry point Android uses to unparcel this class. It delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<InvoiceContentTypeBean> CREATOR = new Parcelable.Creator<InvoiceContentTypeBean>() {
        @Override
        public InvoiceContentTypeBean createFromParcel(Parcel source) {
            return new InvoiceContentTypeBean(source);
        }

        @Override
        public InvoiceContentTypeBean[] newArray(int size) {
            return new InvoiceContentTypeBean[size];
        }
    };
}
