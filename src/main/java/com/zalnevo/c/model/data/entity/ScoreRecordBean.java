/*
 * One score record: the goods name and image, the score and creation time as strings, and the
 * order id and store order id it belongs to, all read-only.
 */
package com.zalnevo.c.model.data.entity;

public class ScoreRecordBean {

    private String goodsName;
    private String goodsImg;
    private String score;
    private String createTime;
    private String orderId;
    private String orderStoreId;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getScore() {
        return score;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStoreId() {
        return orderStoreId;
    }
}
