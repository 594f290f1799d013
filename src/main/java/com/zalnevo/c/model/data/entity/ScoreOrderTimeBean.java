/*
 * Wraps a list of OrderBookTimeBean entries, which stays null until setTimeList is called.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class ScoreOrderTimeBean {

    private List<OrderBookTimeBean> timeList;

    public List<OrderBookTimeBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<OrderBookTimeBean> timeList) {
        this.timeList = timeList;
    }
}
