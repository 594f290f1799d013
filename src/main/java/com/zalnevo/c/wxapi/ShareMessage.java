/*
 * Holds every setting of one share and carries it between components as a Parcelable. Setters
 * under several names feed the same fields, so getters read one value whichever name the caller
 * used. setBitmap and setShareBitmap fill both the thumbnail and the picture at once. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR uses
 * that constructor to rebuild a message on the receiving side.
 */
package com.zalnevo.c.wxapi;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What is shared and where: title, description, web url, thumbnail (url, resource or bitmap),
 * picture, mini-program path and the share targets. Callers name some fields in more than one
 * way (link/url, desc/description, imgUrl/image/imageUrl...); each pair sets the same field.
 */
public class ShareMessage implements Parcelable {

    private String title;
    private String description;
    private String url;
    private String imageUrl;
    private int thumbResId;
    private Bitmap thumbBitmap;
    private Bitmap picture;
    private String path;
    private String shareCode;
    private String shareSourceId;
    private String shopId;
    private String channel;
    private String homeIndex;
    private int shareType;
    private ShareParameter[] parameters;

    public ShareMessage() {
    }

    /**
     * Reads in the same order writeToParcel writes. Adding, removing or reordering a field in one
     * method without the other shifts every later value. Bitmaps come back through readParcelable
     * and the targets through ShareParameter.CREATOR, so a bitmap or target array that was null
     * when written comes back null.
     */
    protected ShareMessage(Parcel in) {
        title = in.readString();
        description = in.readString();
        url = in.readString();
        imageUrl = in.readString();
        thumbResId = in.readInt();
        thumbBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        picture = in.readParcelable(Bitmap.class.getClassLoader());
        path = in.readString();
        shareCode = in.readString();
        shareSourceId = in.readString();
        shopId = in.readString();
        channel = in.readString();
        homeIndex = in.readString();
        shareType = in.readInt();
        parameters = in.createTypedArray(ShareParameter.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the format the Parcel constructor reads back. The two bitmaps are written
        // into the parcel themselves, not as references.
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeInt(thumbResId);
        dest.writeParcelable(thumbBitmap, flags);
        dest.writeParcelable(picture, flags);
        dest.writeString(path);
        dest.writeString(shareCode);
        dest.writeString(shareSourceId);
        dest.writeString(shopId);
        dest.writeString(channel);
        dest.writeString(homeIndex);
        dest.writeInt(shareType);
        dest.writeTypedArray(parameters, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcel and Intent extras use this to rebuild a message; newArray backs reads of typed
     * arrays.
     */
    public static final Creator<ShareMessage> CREATOR = new Creator<ShareMessage>() {
        @Override
        public ShareMessage createFromParcel(Parcel in) {
            return new ShareMessage(in);
        }

        @Override
        public ShareMessage[] newArray(int size) {
            return new ShareMessage[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Alias of setDescription for callers that use the key desc.
     */
    public void setDesc(String desc) {
        setDescription(desc);
    }

    public String getUrl() {
        return url;
    }

    /**
     * The web page opened from the share.
     */
    public String getWebUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Alias of setUrl for callers that use the key link.
     */
    public void setLink(String link) {
        setUrl(link);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The thumbnail shown with the share is the image url.
     */
    public String getThumbUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Alias of setImageUrl; setImage below sets the same field too.
     */
    public void setImgUrl(String imgUrl) {
        setImageUrl(imgUrl);
    }

    public void setImage(String image) {
        setImageUrl(image);
    }

    public int getThumbResId() {
        return thumbResId;
    }

    public void setThumbResId(int thumbResId) {
        this.thumbResId = thumbResId;
    }

    /**
     * Alias of setThumbResId; setIconRes sets the same field too.
     */
    public void setImageRes(int imageRes) {
        setThumbResId(imageRes);
    }

    public void setIconRes(int iconRes) {
        setThumbResId(iconRes);
    }

    public Bitmap getThumbBitmap() {
        return thumbBitmap;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.thumbBitmap = bitmap;
    }

    /**
     * The picture of a picture share.
     */
    public Bitmap getPicture() {
        return picture;
    }

    /**
     * Sets only the shared picture; the thumbnail bitmap keeps its value.
     */
    public void setQrBitmap(Bitmap bitmap) {
        this.picture = bitmap;
    }

    /**
     * One bitmap both as the mini-program thumbnail and as the shared picture.
     */
    public void setBitmap(Bitmap bitmap) {
        this.thumbBitmap = bitmap;
        this.picture = bitmap;
    }

    /**
     * Alias of setBitmap, so both thumbnail and picture get the same bitmap.
     */
    public void setShareBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    /**
     * The mini-program page.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Alias of setPath, like setUrlXcx and setMiniProgramUrl below.
     */
    public void setXcxUrl(String xcxUrl) {
        setPath(xcxUrl);
    }

    public void setUrlXcx(String urlXcx) {
        setPath(urlXcx);
    }

    public void setMiniProgramUrl(String miniProgramUrl) {
        setPath(miniProgramUrl);
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    /**
     * Alias of setShareCode, like setCardCode below.
     */
    public void setWeixinShareCode(String shareCode) {
        setShareCode(shareCode);
    }

    public void setCardCode(String cardCode) {
        setShareCode(cardCode);
    }

    /**
     * The id of what is shared (goods, content), for the share statistics.
     */
    public String getShareSourceId() {
        return shareSourceId;
    }

    /**
     * setGoodsId and setId both write shareSourceId; whichever is called last wins.
     */
    public void setGoodsId(String goodsId) {
        this.shareSourceId = goodsId;
    }

    public void setId(String id) {
        this.shareSourceId = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setHomeIndex(String homeIndex) {
        this.homeIndex = homeIndex;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * Parses decimal text, e.g. "2" sets shareType 2. Null or non-numeric text throws
     * NumberFormatException and leaves the type unchanged.
     */
    public void setShareType(String shareType) {
        setShareType(Integer.parseInt(shareType));
    }

    public void setType(int type) {
        setShareType(type);
    }

    public ShareParameter[] getParameters() {
        return parameters;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show in the message.
     */
    public void setShareParameters(ShareParameter[] parameters) {
        this.parameters = parameters;
    }
}
