/*
 * Carries the outcome of a promotion check: an int conform code, a message string and the total
 * original price as a float. It has plain accessors and does no validation.
 */
package com.zalnevo.c.model.data.entity;

public class PromotionResultBean  {

    private int conform;
    private String message;
    private float totalSrcPrice;//总原价

    public int getConform() {
        return conform;
    }

    public void setConform(int conform) {
        this.conform = conform;
    }

    public float getTotalSrcPrice() {
        return totalSrcPrice;
    }

    public void setTotalSrcPrice(float totalSrcPrice) {
        this.totalSrcPrice = totalSrcPrice;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
