/*
 * Six separate order counters, each a plain int read and written through its own getter and
 * setter. None is derived from another, and each stays 0 until a caller sets it.
 */
package com.zalnevo.c.model.data.entity;

public class OrderCountBean {
    /**
     * No setter checks sign or range, so any int the caller passes, including a negative one, is
     * stored unchanged.
     */
    private int deliverCount;
    private int deliveringCount;
    private int groupBuyCount;
    private int noneEatCount;
    private int nonePayCount;
    private int pickCount;

    public int getDeliverCount() {
        return deliverCount;
    }

    public void setDeliverCount(int deliverCount) {
        this.deliverCount = deliverCount;
    }

    public int getDeliveringCount() {
        return deliveringCount;
    }

    public void setDeliveringCount(int deliveringCount) {
        this.deliveringCount = deliveringCount;
    }

    public int getGroupBuyCount() {
        return groupBuyCount;
    }

    public void setGroupBuyCount(int groupBuyCount) {
        this.groupBuyCount = groupBuyCount;
    }

    /*待付款*/
    public int getNonePayCount() {
        return nonePayCount;
    }

    public void setNonePayCount(int nonePayCount) {
        this.nonePayCount = nonePayCount;
    }

    public int getPickCount() {
        return pickCount;
    }

    public void setPickCount(int pickCount) {
        this.pickCount = pickCount;
    }

    public int getNoneEatCount() {
        return noneEatCount;
    }

    public void setNoneEatCount(
        int noneEatCount) {
        this.noneEatCount = noneEatCount;
    }
}
