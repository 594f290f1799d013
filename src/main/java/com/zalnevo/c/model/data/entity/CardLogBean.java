/*
 * Plain holder for one card log entry, with four values and no logic beyond getters and setters.
 */
package com.zalnevo.c.model.data.entity;

public class CardLogBean {

    private String cardNo;
    private int consumeCardId;
    private int deductingTimes;
    /**
     * Kept as a string and never parsed here.
     */
    private String useDate;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public int getConsumeCardId() {
        return consumeCardId;
    }

    public void setConsumeCardId(int consumeCardId) {
        this.consumeCardId = consumeCardId;
    }

    public int getDeductingTimes() {
        return deductingTimes;
    }

    public void setDeductingTimes(int deductingTimes) {
        this.deductingTimes = deductingTimes;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }
}
