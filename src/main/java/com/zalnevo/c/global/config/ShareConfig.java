/*
 * Lists share targets, each with a numeric value, and makes them Parcelable by writing only the
 * ordinal.
 */
package com.zalnevo.c.global.config;

import android.os.Parcel;
import android.os.Parcelable;

public enum ShareConfig implements Parcelable {

    /**
     * 新浪微博
     */
    SINA(1),
    /**
     * 微信
     */
    WEIXIN(2),
    /**
     * 微信朋友圈
     */
    WEIXIN_CIRCLE(3),
    /**
     * 网页分享
     */
    WEB(11),
    /**
     * 小程序
     */
    UMMIN(12),
    /**
     * 分享图片
     */
    PICTURE(13);

    private int mValue;

    ShareConfig(int value) {
        mValue = value;
    }

    public static final Creator<ShareConfig> CREATOR = new Creator<ShareConfig>() {
        @Override
        public ShareConfig createFromParcel(Parcel in) {
            // Indexes values() with the ordinal written by writeToParcel, so reordering constants
            // changes what a parcelled value decodes to, and an out-of-range int throws
            // ArrayIndexOutOfBoundsException.
            return ShareConfig.values()[in.readInt()];
        }

        @Override
        public ShareConfig[] newArray(int size) {
            return new ShareConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
