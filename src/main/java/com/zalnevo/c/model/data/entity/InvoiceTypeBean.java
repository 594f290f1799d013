/*
 * Holds one selectable invoice type, made of an id, a name and a selected flag, and parcels them
 * in the order id, name, flag.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceTypeBean implements Parcelable {

    private int id;
    private String name;
    private boolean isSelect;

    public InvoiceTypeBean() {
    }

    protected InvoiceTypeBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        // The Parcel holds the boolean as a byte: write stores 1 or 0, and any non-zero byte reads
        // back as true.
        this.isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<InvoiceTypeBean> CREATOR = new Parcelable.Creator<InvoiceTypeBean>() {
        @Override
        public InvoiceTypeBean createFromParcel(Parcel source) {
            return new InvoiceTypeBean(source);
        }

        @Override
        public InvoiceTypeBean[] newArray(int size) {
            return new InvoiceTypeBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Setting isSelect changes only this instance. Nothing here clears the flag on other
     * InvoiceTypeBean objects, so keeping a single selection across a list is the caller's job.
     */
    public void setSelect(boolean Select) {
        this.isSelect = Select;
    }
}
