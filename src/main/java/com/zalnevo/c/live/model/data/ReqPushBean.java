/*
 * Holds a nickname, three playback addresses and one push address as plain strings with getters
 * and setters. These are the same five fields ReqLiveRoomInfoBean holds under the same names.
 * Unlike that class it is not Parcelable, so it cannot be put into a Bundle or Intent directly.
 */
package com.zalnevo.c.live.model.data;

public class ReqPushBean {

    private String nickName;
    private String playFlvUrl;
    private String playHlsUrl;
    private String playRtmpUrl;
    private String pushUrl;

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
}
