/*
 * Holds a person's certificate record and lets it travel between Android components as a
 * Parcelable. The record covers an identity card number, front and rear photo references, a name,
 * an approval note and time, an id and an integer state. writeToParcel and the Parcel constructor
 * work as a pair: the constructor reads the fields back in exactly the order they were written,
 * and CREATOR is what the platform calls to rebuild an instance.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 证件状态
 */
public class CeriticateBean implements Parcelable {
    private String approvalNote;
    private String approvalTime;
    private int customsDocId;
    private String idCard;
    private String idPhotoFront;
    private String idPhotoRear;
    private String name;
    /**
     * Kept as a raw int with no named constants here, so callers give its values their meaning.
     */
    private int state;

    public String getApprovalNote() {
        return approvalNote;
    }

    public void setApprovalNote(String approvalNote) {
        this.approvalNote = approvalNote;
    }

    public String getApprovalTime() {
        return approvalTime;
    }

    public void setApprovalTime(String approvalTime) {
        this.approvalTime = approvalTime;
    }

    public int getCustomsDocId() {
        return customsDocId;
    }

    public void setCustomsDocId(int customsDocId) {
        this.customsDocId = customsDocId;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdPhotoFront() {
        return idPhotoFront;
    }

    public void setIdPhotoFront(String idPhotoFront) {
        this.idPhotoFront = idPhotoFront;
    }

    public String getIdPhotoRear() {
        return idPhotoRear;
    }

    public void setIdPhotoRear(String idPhotoRear) {
        this.idPhotoRear = idPhotoRear;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six strings and two ints in field declaration order. A new field must go at the same
     * position here and in the Parcel constructor, or every later read lands on the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.approvalNote);
        dest.writeString(this.approvalTime);
        dest.writeInt(this.customsDocId);
        dest.writeString(this.idCard);
        dest.writeString(this.idPhotoFront);
        dest.writeString(this.idPhotoRear);
        dest.writeString(this.name);
        dest.writeInt(this.state);
    }

    public CeriticateBean() {
    }

    /**
     * Rebuilds the object by reading back the sequence writeToParcel produced; a string written as
     * null by writeString comes back as null.
     */
    protected CeriticateBean(Parcel in) {
        this.approvalNote = in.readString();
        this.approvalTime = in.readString();
        this.customsDocId = in.readInt();
        this.idCard = in.readString();
        this.idPhotoFront = in.readString();
        this.idPhotoRear = in.readString();
        this.name = in.readString();
        this.state = in.readInt();
    }

    /**
     * A required public static field that the platform looks up by name to unmarshal this type;
     * newArray only allocates, so every slot starts null.
     */
    public static final Creator<CeriticateBean> CREATOR = new Creator<CeriticateBean>() {
        @Override
        public CeriticateBean createFromParcel(Parcel source) {
            return new CeriticateBean(source);
        }

        @Override
        public CeriticateBean[] newArray(int size) {
            return new CeriticateBean[size];
        }
    };
}
