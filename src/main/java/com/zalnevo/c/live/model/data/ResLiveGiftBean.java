/*
 * Describes one gift: an id, a name, a logo, and pay, score, sort and convert values. All of these
 * are kept as strings, so any arithmetic or ordering must parse them first. Alongside them sit
 * mutable client-side state: a selection flag, a count and a send-failure counter, all changed
 * only through their setters.
 */
package com.zalnevo.c.live.model.data;

public class ResLiveGiftBean {

    private String giftConvert;
    private String giftId;
    private String giftLogo;
    private String giftName;
    private String giftPay;
    private String giftScore;
    private String giftSort;
    /**
     * The accessor pair is isSelected and setSelected, not isIsSelected. Nothing in this class
     * changes the flag by itself.
     */
    private boolean isSelected;
    /**
     * The count starts at 0 and has no bounds check, so a negative value is stored as given.
     */
    private int count;
    /**
     * Starts at 0. The class never increments it, so callers must read the current value, add to
     * it and set it back themselves.
     */
    private int sendErrCount = 0;

    public String getGiftConvert() {
        return giftConvert;
    }

    public void setGiftConvert(String giftConvert) {
        this.giftConvert = giftConvert;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftLogo() {
        return giftLogo;
    }

    public void setGiftLogo(String giftLogo) {
        this.giftLogo = giftLogo;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPay() {
        return giftPay;
    }

    public void setGiftPay(String giftPay) {
        this.giftPay = giftPay;
    }

    public String getGiftScore() {
        return giftScore;
    }

    public void setGiftScore(String giftScore) {
        this.giftScore = giftScore;
    }

    public String getGiftSort() {
        return giftSort;
    }

    public void setGiftSort(String giftSort) {
        this.giftSort = giftSort;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSendErrCount() {
        return sendErrCount;
    }

    public void setSendErrCount(int sendErrCount) {
        this.sendErrCount = sendErrCount;
    }
}
