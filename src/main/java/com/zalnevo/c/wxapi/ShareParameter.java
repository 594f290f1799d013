/*
 * Pairs a platform with an optional content kind, both ShareConfig values, and is parcelled inside
 * ShareMessage's target array. Both fields are final, so a parameter cannot change after it is
 * built.
 */
package com.zalnevo.c.wxapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnevo.c.global.config.ShareConfig;

/**
 * One share target of a ShareMessage: the platform (WEIXIN, WEIXIN_CIRCLE, SINA) and what is
 * shared there (UMMIN, PICTURE; none means a web page).
 */
public class ShareParameter implements Parcelable {

    private final ShareConfig platform;
    private final ShareConfig config;

    /**
     * Target with no content kind: config stays null.
     */
    public ShareParameter(ShareConfig platform) {
        this(platform, null);
    }

    public ShareParameter(ShareConfig platform, ShareConfig config) {
        this.platform = platform;
        this.config = config;
    }

    /**
     * Reads platform first, then config, matching writeToParcel. A null written for either comes
     * back as null.
     */
    protected ShareParameter(Parcel in) {
        platform = in.readParcelable(ShareConfig.class.getClassLoader());
        config = in.readParcelable(ShareConfig.class.getClassLoader());
    }

    public ShareConfig getPlatform() {
        return platform;
    }

    public ShareConfig getConfig() {
        return config;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(platform, flags);
        dest.writeParcelable(config, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareParameter> CREATOR = new Creator<ShareParameter>() {
        @Override
        public ShareParameter createFromParcel(Parcel in) {
            return new ShareParameter(in);
        }

        @Override
        public ShareParameter[] newArray(int size) {
            return new ShareParameter[size];
        }
    };
}
