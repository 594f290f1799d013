/*
 * Holds two boolean flags, a remaining time and a list of goods entries, all filled as plain
 * fields.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class PanicBuyBean {
    /**
     * 是否有即将开始的秒杀
     */
    private boolean hasBeginAtOnce;
    /**
     * 是否有正在进行的秒杀
     */
    private boolean hasOngoingAtOnce;
    /**
     * 剩余时间
     */
    private long surplusTime;
    /**
     * 秒杀list
     */
    private List<PanicBuyGoodsBean> proGoodsList;

    public boolean isHasBeginAtOnce() {
        return hasBeginAtOnce;
    }

    public void setHasBeginAtOnce(boolean hasBeginAtOnce) {
        this.hasBeginAtOnce = hasBeginAtOnce;
    }

    public boolean isHasOngoingAtOnce() {
        return hasOngoingAtOnce;
    }

    public void setHasOngoingAtOnce(boolean hasOngoingAtOnce) {
        this.hasOngoingAtOnce = hasOngoingAtOnce;
    }

    /**
     * A long that stays 0 when the JSON lacks it.
     */
    public long getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(long surplusTime) {
        this.surplusTime = surplusTime;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object. It is null when
     * never set.
     */
    public List<PanicBuyGoodsBean> getProGoodsList() {
        return proGoodsList;
    }

    public void setProGoodsList(List<PanicBuyGoodsBean> proGoodsList) {
        this.proGoodsList = proGoodsList;
    }
}
