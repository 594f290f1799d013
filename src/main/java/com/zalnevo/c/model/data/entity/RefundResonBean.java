/*
 * Refund reason option with a display text, an int value and a selected flag. Only the flag can
 * change after construction, and the whole object is Parcelable.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundResonBean implements Parcelable {

    private String text;
    private int value;
    private boolean isSelect;

    public RefundResonBean() {
    }

    /**
     * The order must mirror writeToParcel exactly: string, then int, then a byte that reads as
     * true when it is nonzero. A written 1 gives true and a written 0 gives false.
     */
    protected RefundResonBean(Parcel in) {
        this.text = in.readString();
        this.value = in.readInt();
        this.isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeInt(this.value);
        // If a reader skipped or reordered any field, every later value would shift, so both
        // methods must change together.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Android uses this creator to rebuild a reason from a Parcel, for example after it is passed
     * between screens, and to size arrays of reasons.
     */
    public static final Parcelable.Creator<RefundResonBean> CREATOR = new Parcelable.Creator<RefundResonBean>() {
        @Override
        public RefundResonBean createFromParcel(Parcel source) {
            return new RefundResonBean(source);
        }

        @Override
        public RefundResonBean[] newArray(int size) {
            return new RefundResonBean[size];
        }
    };

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean Select) {
        this.isSelect = Select;
    }
}
