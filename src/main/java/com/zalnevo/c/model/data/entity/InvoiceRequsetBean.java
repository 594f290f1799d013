/*
 * Bundles an InvoiceBean with order and shop identifiers, an upload flag and several integer
 * flags, and parcels them so the group can be handed between Android components. writeToParcel
 * writes the nested InvoiceBean first, then the boolean as a byte, then the ints and strings. The
 * protected Parcel constructor reads them back in that same order, and CREATOR calls it to rebuild
 * an instance.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceRequsetBean implements Parcelable {

    /**
     * May be null. The Parcel then records a null marker, and reading restores null.
     */
    private InvoiceBean invoiceBean;
    /**
     * Parcelled as one byte, 1 for true and 0 for false. Its accessors are isNeedUpload and
     * setNeedUpload.
     */
    private boolean isNeedUpload;
    private int isB2C;
    private String orderId;
    private String orderStoreId;
    private String shopName;
    private int supportInvoiceType;
    private int isCardFlag;

    public int getIsCardFlag() {
        return isCardFlag;
    }

    public void setIsCardFlag(int isCardFlag) {
        this.isCardFlag = isCardFlag;
    }

    public int getSupportInvoiceType() {
        return supportInvoiceType;
    }

    public void setSupportInvoiceType(int supportInvoiceType) {
        this.supportInvoiceType = supportInvoiceType;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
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

    public InvoiceBean getInvoiceBean() {
        return invoiceBean;
    }

    public void setInvoiceBean(InvoiceBean invoiceBean) {
        this.invoiceBean = invoiceBean;
    }

    public boolean isNeedUpload() {
        return isNeedUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        isNeedUpload = needUpload;
    }

    public int getIsB2C() {
        return isB2C;
    }

    public void setIsB2C(int isB2C) {
        this.isB2C = isB2C;
    }

    public InvoiceRequsetBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes must match the Parcel constructor field for field. A mismatch shifts every
        // later read onto the wrong field.
        dest.writeParcelable(this.invoiceBean, flags);
        dest.writeByte(this.isNeedUpload ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isB2C);
        dest.writeString(this.orderId);
        dest.writeString(this.orderStoreId);
        dest.writeString(this.shopName);
        dest.writeInt(this.supportInvoiceType);
        dest.writeInt(this.isCardFlag);
    }

    protected InvoiceRequsetBean(Parcel in) {
        // InvoiceBean's class loader lets the Parcel locate that class's CREATOR when rebuilding
        // the nested object.
        this.invoiceBean = in.readParcelable(InvoiceBean.class.getClassLoader());
        // A written 1 becomes true and 0 becomes false. Any non-zero byte counts as true.
        this.isNeedUpload = in.readByte() != 0;
        this.isB2C = in.readInt();
        this.orderId = in.readString();
        this.orderStoreId = in.readString();
        this.shopName = in.readString();
        this.supportInvoiceType = in.readInt();
        this.isCardFlag = in.readInt();
    }

    /**
     * Android finds this field by name. newArray returns a typed array whose slots are all null.
     */
    public static final Parcelable.Creator<InvoiceRequsetBean> CREATOR = new Parcelable.Creator<InvoiceRequsetBean>() {
        @Override
        public InvoiceRequsetBean createFromParcel(Parcel source) {
            return new InvoiceRequsetBean(source);
        }

        @Override
        public InvoiceRequsetBean[] newArray(int size) {
            return new InvoiceRequsetBean[size];
        }
    };
}
