/*
 * Carries one live room's details, mostly stream addresses plus anchor, group and viewer fields,
 * all held as strings, with plain getters and setters. It also implements Parcelable, so it can be
 * passed between Android components. The constructor that takes a Parcel rebuilds an instance from
 * what writeToParcel wrote. Both walk the same fixed field sequence, and CREATOR is the entry
 * point Android calls to run that constructor.
 */
package com.zalnevo.c.live.model.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqLiveRoomInfoBean implements Parcelable {

    /**
     * Every field starts as null until a setter or the Parcel constructor fills it.
     * Parcel.writeString and readString carry null through, so a null field stays null after a
     * round trip.
     */
    private String anchorId;
    private String channelId;
    private String createTime;
    private String groupId;
    private String groupName;
    private String lvbVideoId;
    private String nickName;
    private String playFlvUrl;
    private String playHlsUrl;
    private String playRtmpUrl;
    private String pushUrl;
    private String sourceType;
    private String status;
    private String streamId;
    private String type;
    private String watchNum;
    private String giftConvert;
    private String anchorLogo;
    private String anchorSig;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getLvbVideoId() {
        return lvbVideoId;
    }

    public void setLvbVideoId(String lvbVideoId) {
        this.lvbVideoId = lvbVideoId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPlayFlvUrl() {
        return playFlvUrl;
    }

    public void setPlayFlvUrl(String playFlvUrl) {
        this.playFlvUrl = playFlvUrl;
    }

    public String getPlayHlsUrl() {
        return playHlsUrl;
    }

    public void setPlayHlsUrl(String playHlsUrl) {
        this.playHlsUrl = playHlsUrl;
    }

    public String getPlayRtmpUrl() {
        return playRtmpUrl;
    }

    public void setPlayRtmpUrl(String playRtmpUrl) {
        this.playRtmpUrl = playRtmpUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    public String getGiftConvert() {
        return giftConvert;
    }

    public void setGiftConvert(String giftConvert) {
        this.giftConvert = giftConvert;
    }

    public String getAnchorLogo() {
        return anchorLogo;
    }

    public void setAnchorLogo(String anchorLogo) {
        this.anchorLogo = anchorLogo;
    }

    public String getAnchorSig() {
        return anchorSig;
    }

    public void setAnchorSig(String anchorSig) {
        this.anchorSig = anchorSig;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is the only case this bitmask is
        // meant to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is not the declaration order: anchorLogo goes second, straight after
        // anchorId. A Parcel stores values by position only, so the Parcel constructor must read
        // in exactly this order. Adding, removing or moving a field here without the same change
        // there shifts every later value into the wrong field. For example, if anchorLogo were
        // read third, it would receive the channelId string.
        dest.writeString(this.anchorId);
        dest.writeString(this.anchorLogo);
        dest.writeString(this.channelId);
        dest.writeString(this.createTime);
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.lvbVideoId);
        dest.writeString(this.nickName);
        dest.writeString(this.playFlvUrl);
        dest.writeString(this.playHlsUrl);
        dest.writeString(this.playRtmpUrl);
        dest.writeString(this.pushUrl);
        dest.writeString(this.sourceType);
        dest.writeString(this.status);
        dest.writeString(this.streamId);
        dest.writeString(this.type);
        dest.writeString(this.watchNum);
        dest.writeString(this.giftConvert);
        dest.writeString(this.anchorSig);
    }

    /**
     * A no-argument instance has every field null, and the setters fill it in.
     */
    public ReqLiveRoomInfoBean() {
    }

    /**
     * Reads the strings back in the exact order writeToParcel wrote them. Only CREATOR, code in
     * this package and subclasses can call it, so outside code rebuilds instances through CREATOR.
     */
    protected ReqLiveRoomInfoBean(Parcel in) {
        this.anchorId = in.readString();
        this.anchorLogo = in.readString();
        this.channelId = in.readString();
        this.createTime = in.readString();
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.lvbVideoId = in.readString();
        this.nickName = in.readString();
        this.playFlvUrl = in.readString();
        this.playHlsUrl = in.readString();
        this.playRtmpUrl = in.readString();
        this.pushUrl = in.readString();
        this.sourceType = in.readString();
        this.status = in.readString();
        this.streamId = in.readString();
        this.type = in.readString();
        this.watchNum = in.readString();
        this.giftConvert = in.readString();
        this.anchorSig = in.readString();
    }

    /**
     * Android finds this object by its exact name CREATOR, so it must stay public, static and
     * final. createFromParcel hands the Parcel to the protected constructor. newArray returns an
     * array whose slots are all null, for the caller to fill.
     */
    public static final Parcelable.Creator<ReqLiveRoomInfoBean> CREATOR = new Parcelable.Creator<ReqLiveRoomInfoBean>() {
        @Override
        public ReqLiveRoomInfoBean createFromParcel(Parcel source) {
            return new ReqLiveRoomInfoBean(source);
        }

        @Override
        public ReqLiveRoomInfoBean[] newArray(int size) {
            return new ReqLiveRoomInfoBean[size];
        }
    };
}
