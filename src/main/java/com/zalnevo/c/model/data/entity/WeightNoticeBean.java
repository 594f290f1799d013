/*
 * Notice with a title and a list of content items, both Parcelable so the whole notice can travel
 * in a Bundle. The outer bean writes its title and then its item list. The list is rebuilt through
 * the nested item's creator, so the nested class must stay Parcelable for the outer one to
 * unparcel.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WeightNoticeBean implements Parcelable {

    /**
     * Both fields are public. The title also has a getter, while contentList has none, so callers
     * read that field directly.
     */
    public String title;
    public List<WeightNoticeContentItem> contentList;

    public WeightNoticeBean() {
    }

    protected WeightNoticeBean(Parcel in) {
        this.title = in.readString();
        // createTypedArrayList returns null when a null list was written, so a notice written
        // without items also has none after the round trip.
        this.contentList = in.createTypedArrayList(WeightNoticeContentItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // writeTypedList marks a null list with -1, which the reader above turns back into null.
        dest.writeTypedList(this.contentList);
    }

    public static final Parcelable.Creator<WeightNoticeBean> CREATOR = new Parcelable.Creator<WeightNoticeBean>() {
        @Override
        public WeightNoticeBean createFromParcel(Parcel source) {
            return new WeightNoticeBean(source);
        }

        @Override
        public WeightNoticeBean[] newArray(int size) {
            return new WeightNoticeBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public static class WeightNoticeContentItem implements Parcelable {

        private String content;

        public WeightNoticeContentItem() {
        }

        /**
         * Reads back the single string that writeToParcel wrote, so both methods must keep that
         * one field in step.
         */
        protected WeightNoticeContentItem(Parcel in) {
            this.content = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
        }

        public static final Parcelable.Creator<WeightNoticeContentItem> CREATOR = new Parcelable.Creator<WeightNoticeContentItem>() {
            @Override
            public WeightNoticeContentItem createFromParcel(Parcel source) {
                return new WeightNoticeContentItem(source);
            }

            @Override
            public WeightNoticeContentItem[] newArray(int size) {
                return new WeightNoticeContentItem[size];
            }
        };

        public String getContent() {
            return content;
        }
    }
}
