/*
 * Date choice for a refund picker, holding a long date and a selected flag. It is Parcelable, so
 * it can travel in an Intent or Bundle, and both fields can change after construction.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundDateSelectBean implements Parcelable {

    private long date;
    private boolean isSelect;

    public RefundDateSelectBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: the long first, then one byte.
     * Any nonzero byte counts as selected, so a written 1 reads back as true.
     */
    protected RefundDateSelectBean(Parcel in) {
        this.date = in.readLong();
        this.isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.date);
        // Parcel has no boolean write here, so the flag goes out as byte 1 or 0 to match the
        // reader above.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Android calls this creator to rebuild one instance, or to allocate an array of them, when
     * unparcelling.
     */
    public static final Parcelable.Creator<RefundDateSelectBean> CREATOR = new Parcelable.Creator<RefundDateSelectBean>() {
        @Override
        public RefundDateSelectBean createFromParcel(Parcel source) {
            return new RefundDateSelectBean(source);
        }

        @Override
        public RefundDateSelectBean[] newArray(int size) {
            return new RefundDateSelectBean[size];
        }
    };

    public long getDate() {
        return date;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
