/*
 * Wraps a single list of region-level logistics entries and passes the reference through
 * unchanged, with no logic of its own.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

/**
 *  物流数据
 */

public class LogisticsListBean {

    /**
     * Null until set; nothing here substitutes an empty list.
     */
    private List<OrderQueryLogisticsForRegionInfoOutputListBean> orderQueryLogisticsForRegionInfoOutputList;

    public List<OrderQueryLogisticsForRegionInfoOutputListBean> getOrderQueryLogisticsForRegionInfoOutputList() {
        return orderQueryLogisticsForRegionInfoOutputList;
    }

    public void setOrderQueryLogisticsForRegionInfoOutputList(List<OrderQueryLogisticsForRegionInfoOutputListBean> orderQueryLogisticsForRegionInfoOutputList) {
        this.orderQueryLogisticsForRegionInfoOutputList = orderQueryLogisticsForRegionInfoOutputList;
    }



}
