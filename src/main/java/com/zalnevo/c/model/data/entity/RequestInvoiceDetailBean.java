/*
 * Packs a store order identifier, a shop name and a list of invoice entries into a Parcel and
 * rebuilds them from it. writeToParcel puts the two strings first and the list last, and the
 * protected constructor called by CREATOR reads them in that same order.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RequestInvoiceDetailBean implements Parcelable {
    private ArrayList<OrderInvoiceOutputListBean> invoices;
    private String orderStoreID;
    private String shopName;

    public ArrayList<OrderInvoiceOutputListBean> getInvoices() {
        return invoices;
    }

    public void setInvoices(ArrayList<OrderInvoiceOutputListBean> invoices) {
        this.invoices = invoices;
    }

    public String getOrderStoreID() {
        return orderStoreID;
    }

    public void setOrderStoreID(String orderStoreID) {
        this.orderStoreID = orderStoreID;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }


    public RequestInvoiceDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here differs from the field declaration order. The constructor must
        // follow this order, not the declarations.
        dest.writeString(this.orderStoreID);
        dest.writeString(this.shopName);
        dest.writeList(this.invoices);
    }

    protected RequestInvoiceDetailBean(Parcel in) {
        this.orderStoreID = in.readString();
        this.shopName = in.readString();
        // Created before reading because readList only appends. A null list that was written comes
        // back empty.
        this.invoices = new ArrayList<OrderInvoiceOutputListBean>();
        // The element class's loader lets the Parcel resolve the class of each stored invoice
        // entry.
        in.readList(this.invoices, OrderInvoiceOutputListBean.class.getClassLoader());
    }

    /**
     * Android uses this field to rebuild instances through the protected constructor. newArray
     * returns an array of nulls.
     */
    public static final Creator<RequestInvoiceDetailBean> CREATOR = new Creator<RequestInvoiceDetailBean>() {
        @Override
        public RequestInvoiceDetailBean createFromParcel(Parcel source) {
            return new RequestInvoiceDetailBean(source);
        }

        @Override
        public RequestInvoiceDetailBean[] newArray(int size) {
            return new RequestInvoiceDetailBean[size];
        }
    };
}
