/*
 * Carries share data: two numeric ids, a coordinate pair kept as text, a path, a URL and two
 * separate title and image pairs. Values are filled through setters after the no-argument
 * constructor, then the bean is passed between Android components as a Parcelable. writeToParcel
 * flattens the ten fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareShortLinkBean implements Parcelable {

    private int goodsId;
    /**
     * Latitude and longitude are kept as strings, so they travel through the parcel as text and no
     * numeric parsing or range check happens here.
     */
    private String latitude;
    private String longitude;
    private String path;
    private int shopId;
    private String xcxCodeUrl;
    private String shareFriendImg;
    private String shareFriendTitle;
    private String shareImg;
    private String shareTitle;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getXcxCodeUrl() {
        return xcxCodeUrl;
    }

    public void setXcxCodeUrl(String xcxCodeUrl) {
        this.xcxCodeUrl = xcxCodeUrl;
    }

    /**
     * Setters fill the fields after this constructor; String fields stay null and ints stay zero
     * until set.
     */
    public ShareShortLinkBean() {
    }

    public String getShareFriendImg() {
        return shareFriendImg;
    }

    public void setShareFriendImg(String shareFriendImg) {
        this.shareFriendImg = shareFriendImg;
    }

    public String getShareFriendTitle() {
        return shareFriendTitle;
    }

    public void setShareFriendTitle(String shareFriendTitle) {
        this.shareFriendTitle = shareFriendTitle;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors; all ten fields are plain ints and
        // strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: int, three strings, int, five strings. Adding or
        // moving a field means changing the Parcel constructor the same way, or every later field
        // is read from the wrong slot.
        dest.writeInt(this.goodsId);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.path);
        dest.writeInt(this.shopId);
        dest.writeString(this.xcxCodeUrl);
        dest.writeString(this.shareFriendImg);
        dest.writeString(this.shareFriendTitle);
        dest.writeString(this.shareImg);
        dest.writeString(this.shareTitle);
    }

    protected ShareShortLinkBean(Parcel in) {
        // Reads mirror writeToParcel one for one, and a null string written there comes back as
        // null here.
        this.goodsId = in.readInt();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.path = in.readString();
        this.shopId = in.readInt();
        this.xcxCodeUrl = in.readString();
        this.shareFriendImg = in.readString();
        this.shareFriendTitle = in.readString();
        this.shareImg = in.readString();
        this.shareTitle = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances, and newArray lets typed
     * arrays of the bean be unparceled.
     */
    public static final Creator<ShareShortLinkBean> CREATOR = new Creator<ShareShortLinkBean>() {
        @Override
        public ShareShortLinkBean createFromParcel(Parcel source) {
            return new ShareShortLinkBean(source);
        }

        @Override
        public ShareShortLinkBean[] newArray(int size) {
            return new ShareShortLinkBean[size];
        }
    };
}
