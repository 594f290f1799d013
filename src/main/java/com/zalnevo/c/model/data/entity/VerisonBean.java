/*
 * Carries an update notice: a display title and content, a download link, target and forced
 * version strings, and an int enforcement flag. It is filled through setters after the no-argument
 * constructor and passed between components as a Parcelable. writeToParcel and the Parcel
 * constructor share one field order.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VerisonBean implements Parcelable {

    private String content;
    /**
     * Version values are plain strings, and this class does no comparison against any other
     * version.
     */
    private String forcedVer;
    private String link;
    private String targetVer;
    private String title;
    /**
     * enforceFlag is a raw int with no named values here, and it is the last value written to and
     * read from the parcel.
     */
    private int enforceFlag;

    public String getForcedVer() {
        return forcedVer;
    }

    public void setForcedVer(String forcedVer) {
        this.forcedVer = forcedVer;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEnforceFlag() {
        return enforceFlag;
    }

    public void setEnforceFlag(int enforceFlag) {
        this.enforceFlag = enforceFlag;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTargetVer() {
        return targetVer;
    }

    public void setTargetVer(String targetVer) {
        this.targetVer = targetVer;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five strings, then one int; the Parcel constructor must read in exactly this order, or
        // the flag is taken from a string slot.
        dest.writeString(this.content);
        dest.writeString(this.forcedVer);
        dest.writeString(this.link);
        dest.writeString(this.targetVer);
        dest.writeString(this.title);
        dest.writeInt(this.enforceFlag);
    }

    public VerisonBean() {
    }

    protected VerisonBean(Parcel in) {
        this.content = in.readString();
        this.forcedVer = in.readString();
        this.link = in.readString();
        this.targetVer = in.readString();
        this.title = in.readString();
        this.enforceFlag = in.readInt();
    }

    /**
     * The static CREATOR lets Android rebuild the bean from a Parcel through the protected
     * constructor.
     */
    public static final Creator<VerisonBean> CREATOR = new Creator<VerisonBean>() {
        @Override
        public VerisonBean createFromParcel(Parcel source) {
            return new VerisonBean(source);
        }

        @Override
        public VerisonBean[] newArray(int size) {
            return new VerisonBean[size];
        }
    };
}
