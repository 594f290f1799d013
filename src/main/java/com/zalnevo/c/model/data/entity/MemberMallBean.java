/*
 * Pairs an int canBuy value with the goods list of a member mall page.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class MemberMallBean {

    private int canBuy;
    private List<GoodsBean> goodsList;

    public int getCanBuy() {
        return canBuy;
    }

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }
}
