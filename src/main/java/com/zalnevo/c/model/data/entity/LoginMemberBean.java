/*
 * Carries the result of a login: member id, mobile, nick name, token, an achievement icon, and a
 * coupon receive code and message.
 */
package com.zalnevo.c.model.data.entity;

public class LoginMemberBean {

    private String memberId;
    private String mobile;
    private String nickName;
    /**
     * mobile, nickName and token have setters, so a caller can update them in place. memberId and
     * the coupon fields have none.
     */
    private String token;
    /**
     * achieveIcon can be set but has no getter, so nothing reads it back through this class.
     */
    private String achieveIcon;
    private String receiveCouponsCode;
    private String receiveCouponsMsg;

    public String getMemberId() {
        return memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAchieveIcon(String achieveIcon) {
        this.achieveIcon = achieveIcon;
    }

    public String getReceiveCouponsCode() {
        return receiveCouponsCode;
    }

    public String getReceiveCouponsMsg() {
        return receiveCouponsMsg;
    }
}
