/*
 * Holds a member profile with level data, scores, card and coupon totals, score usage bounds and
 * order-state counts. Only nickName, sex and birth have setters, so a profile edit can be mirrored
 * locally while every other value stays as received.
 */
package com.zalnevo.c.model.data.entity;

public class MemberBean {

    /**
     * memberId and mobile are text here, as in LoginMemberBean, so the two can be compared without
     * conversion.
     */
    private String memberId;
    private String mobile;
    private String nickName;
    private String photo;
    /**
     * sex is an int, and this class gives no meaning to its values.
     */
    private int sex;
    private String birth;
    private String achieveIcon;
    /**
     * level, levelId and sort are three separate ints, and nothing here derives one from another.
     */
    private int level;
    private int levelId;
    private int sort;
    private int growthValue;
    /**
     * Every total and bound from balanceScore down is a String. Arithmetic with them, such as
     * comparing a value against scoreUseMin or scoreUseMax, needs parsing first, and a null value
     * will not parse.
     */
    private String balanceScore;
    private String couponTotal;
    private String valueCardTotal;
    private String valueCard;
    private String buyValueCardTips;
    private String scoreProportion;
    private String scoreUseMax;
    private String scoreUseMin;
    private String unreadNewsTotal;
    private String waitPayTotal;
    private String waitExtractTotal;
    private String waitDispatchTotal;
    private String dispatchingTotal;

    public String getMemberId() {
        return memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getAchieveIcon() {
        return achieveIcon;
    }

    public int getLevel() {
        return level;
    }

    public int getLevelId() {
        return levelId;
    }

    public int getSort() {
        return sort;
    }

    public int getGrowthValue() {
        return growthValue;
    }

    public String getBalanceScore() {
        return balanceScore;
    }

    public String getCouponTotal() {
        return couponTotal;
    }

    public String getValueCardTotal() {
        return valueCardTotal;
    }

    public String getValueCard() {
        return valueCard;
    }

    public String getBuyValueCardTips() {
        return buyValueCardTips;
    }

    public String getScoreProportion() {
        return scoreProportion;
    }

    public String getScoreUseMax() {
        return scoreUseMax;
    }

    public String getScoreUseMin() {
        return scoreUseMin;
    }

    public String getUnreadNewsTotal() {
        return unreadNewsTotal;
    }

    public String getWaitPayTotal() {
        return waitPayTotal;
    }

    public String getWaitExtractTotal() {
        return waitExtractTotal;
    }

    public String getWaitDispatchTotal() {
        return waitDispatchTotal;
    }

    public String getDispatchingTotal() {
        return dispatchingTotal;
    }
}
