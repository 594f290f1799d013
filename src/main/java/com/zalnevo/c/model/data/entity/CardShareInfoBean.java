/*
 * Carries eight string values that go together, such as a path, a value card code and command, and
 * several content, image and title strings. It also lets them be flattened into an Android Parcel
 * and rebuilt from one. writeToParcel and the protected Parcel constructor handle the fields in
 * the same order, and CREATOR connects the platform to that constructor.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CardShareInfoBean implements Parcelable {

    /**
     * Any of these may be null, and Parcel.writeString and readString carry a null through
     * unchanged.
     */
    private String path;
    private String valueCardCode;
    private String valueCardCommand;
    private String wechatCircleContent;
    private String wechatCircleImg;
    private String wechatFriendContent;
    private String wechatFriendImg;
    private String wechatFriendTitle;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getValueCardCode() {
        return valueCardCode;
    }

    public void setValueCardCode(String valueCardCode) {
        this.valueCardCode = valueCardCode;
    }

    public String getValueCardCommand() {
        return valueCardCommand;
    }

    public void setValueCardCommand(String valueCardCommand) {
        this.valueCardCommand = valueCardCommand;
    }

    public String getWechatCircleContent() {
        return wechatCircleContent;
    }

    public void setWechatCircleContent(String wechatCircleContent) {
        this.wechatCircleContent = wechatCircleContent;
    }

    public String getWechatCircleImg() {
        return wechatCircleImg;
    }

    public void setWechatCircleImg(String wechatCircleImg) {
        this.wechatCircleImg = wechatCircleImg;
    }

    public String getWechatFriendContent() {
        return wechatFriendContent;
    }

    public void setWechatFriendContent(String wechatFriendContent) {
        this.wechatFriendContent = wechatFriendContent;
    }

    public String getWechatFriendImg() {
        return wechatFriendImg;
    }

    public void setWechatFriendImg(String wechatFriendImg) {
        this.wechatFriendImg = wechatFriendImg;
    }

    public String getWechatFriendTitle() {
        return wechatFriendTitle;
    }

    public void setWechatFriendTitle(String wechatFriendTitle) {
        this.wechatFriendTitle = wechatFriendTitle;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The values are written in declaration order, and the constructor reads them back
        // strictly by position. Reordering or adding a write here without the same change there
        // moves every following string into the wrong field.
        dest.writeString(this.path);
        dest.writeString(this.valueCardCode);
        dest.writeString(this.valueCardCommand);
        dest.writeString(this.wechatCircleContent);
        dest.writeString(this.wechatCircleImg);
        dest.writeString(this.wechatFriendContent);
        dest.writeString(this.wechatFriendImg);
        dest.writeString(this.wechatFriendTitle);
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public CardShareInfoBean() {
    }

    /**
     * Must read exactly eight strings in the order they were written. Being protected, it is
     * reached from outside only through CREATOR.
     */
    protected CardShareInfoBean(Parcel in) {
        this.path = in.readString();
        this.valueCardCode = in.readString();
        this.valueCardCommand = in.readString();
        this.wechatCircleContent = in.readString();
        this.wechatCircleImg = in.readString();
        this.wechatFriendContent = in.readString();
        this.wechatFriendImg = in.readString();
        this.wechatFriendTitle = in.readString();
    }

    /**
     * The platform finds this by the name CREATOR, so renaming it or making it non-public breaks
     * unparcelling.
     */
    public static final Parcelable.Creator<CardShareInfoBean> CREATOR = new Parcelable.Creator<CardShareInfoBean>() {
        @Override
        public CardShareInfoBean createFromParcel(Parcel source) {
            return new CardShareInfoBean(source);
        }

        @Override
        public CardShareInfoBean[] newArray(int size) {
            // The array comes back filled with nulls.
            return new CardShareInfoBean[size];
        }
    };
}
