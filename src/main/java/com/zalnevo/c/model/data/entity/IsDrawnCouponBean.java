/*
 * Carries three integer counters, canDrawCount, drawn and drawnCount, through plain getters and
 * setters. No code links the three, and each defaults to 0.
 */
package com.zalnevo.c.model.data.entity;

/**
 * 优惠券是否全部领取
 */
public class IsDrawnCouponBean {

    private int canDrawCount;
    private int drawn;
    private int drawnCount;

    public int getCanDrawCount() {
        return canDrawCount;
    }

    public void setCanDrawCount(int canDrawCount) {
        this.canDrawCount = canDrawCount;
    }

    public int getDrawn() {
        return drawn;
    }

    public void setDrawn(int drawn) {
        this.drawn = drawn;
    }

    public int getDrawnCount() {
        return drawnCount;
    }

    public void setDrawnCount(int drawnCount) {
        this.drawnCount = drawnCount;
    }

}
