/*
 * Holds an invoice choice (type, title type, title, number, content, content type, and paper or
 * electronic) and passes it between Android components as a Parcelable. The constructor and
 * writeToParcel walk the fields in the same order, with ints and strings interleaved, and that
 * shared order is the whole format. invoiceTitleType and invoiceContent have no setters, so they
 * stay 0 unless a Parcel or reflection fills them.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceBean implements Parcelable {

    private int invoiceType;
    private int invoiceTitleType;
    private String invoiceTitle;
    private String invoiceNo;
    private int invoiceContent;
    private int invoiceContentType;
    private int invoicePaperOrElectronic;

    public InvoiceBean() {
    }

    /**
     * The read order is invoiceType, invoiceTitleType, invoiceTitle, invoiceNo, invoiceContent,
     * invoiceContentType, invoicePaperOrElectronic. Reading invoiceNo before invoiceTitle would
     * swap the two strings without any error, and one misplaced int read would shift every later
     * value.
     */
    protected InvoiceBean(Parcel in) {
        this.invoiceType = in.readInt();
        this.invoiceTitleType = in.readInt();
        this.invoiceTitle = in.readString();
        this.invoiceNo = in.readString();
        this.invoiceContent = in.readInt();
        this.invoiceContentType = in.readInt();
        this.invoicePaperOrElectronic = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.invoiceType);
        dest.writeInt(this.invoiceTitleType);
        // writeString accepts null and the matching readString returns null, so an unset title or
        // number survives the round trip.
        dest.writeString(this.invoiceTitle);
        dest.writeString(this.invoiceNo);
        dest.writeInt(this.invoiceContent);
        dest.writeInt(this.invoiceContentType);
        dest.writeInt(this.invoicePaperOrElectronic);
    }

    public static final Parcelable.Creator<InvoiceBean> CREATOR = new Parcelable.Creator<InvoiceBean>() {
        @Override
        public InvoiceBean createFromParcel(Parcel source) {
            return new InvoiceBean(source);
        }

        @Override
        public InvoiceBean[] newArray(int size) {
            return new InvoiceBean[size];
        }
    };

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getInvoiceTitleType() {
        return invoiceTitleType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public int getInvoiceContent() {
        return invoiceContent;
    }

    public int getInvoiceContentType() {
        return invoiceContentType;
    }

    public void setInvoiceContentType(int invoiceContentType) {
        this.invoiceContentType = invoiceContentType;
    }

    public int getInvoicePaperOrElectronic() {
        return invoicePaperOrElectronic;
    }

    public void setInvoicePaperOrElectronic(int invoicePaperOrElectronic) {
        this.invoicePaperOrElectronic = invoicePaperOrElectronic;
    }
}
