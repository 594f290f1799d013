/*
 * Holds one stored search record, made of a nullable row id and its text, and can be passed
 * between Android components as a Parcelable. The parcel constructor reads the fields in the same
 * order that writeToParcel writes them.
 */
package com.zalnevo.c.model.data.db;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchRecordDbBean implements Parcelable {

    private Long id;
    private String content;

    public SearchRecordDbBean() {
    }

    protected SearchRecordDbBean(Parcel in) {
        // readValue and writeValue are used as a pair so that a null id comes back null; readLong
        // would not allow that.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.content);
    }

    /**
     * The Android framework looks up CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<SearchRecordDbBean> CREATOR = new Parcelable.Creator<SearchRecordDbBean>() {
        @Override
        public SearchRecordDbBean createFromParcel(Parcel source) {
            return new SearchRecordDbBean(source);
        }

        @Override
        public SearchRecordDbBean[] newArray(int size) {
            return new SearchRecordDbBean[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
