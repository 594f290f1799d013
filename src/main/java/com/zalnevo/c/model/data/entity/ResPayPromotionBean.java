/*
 * Carries one promotion tied to a payment method: the payment type code, activity type,
 * amount-limit text, advertisement text and activity id, each behind a plain getter and setter
 * with no checks.
 */
package com.zalnevo.c.model.data.entity;

public class ResPayPromotionBean {
    private int payType;// 支付方式：1支付宝,2微信,3京东金融,4优惠券,5银联

    /**
     * activityAmountLimit, activityType and proId are Strings, so numeric limits and type codes
     * must be parsed before any numeric comparison. payType is the only int field.
     */
    private String activityAmountLimit;// 活动限制。
    private String activityType;// 活动类型：1立减
    private String advertisement;//广告
    private String proId;// 活动id


    public String getActivityAmountLimit() {
        return activityAmountLimit;
    }

    public void setActivityAmountLimit(String activityAmountLimit) {
        this.activityAmountLimit = activityAmountLimit;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(String advertisement) {
        this.advertisement = advertisement;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }
}
