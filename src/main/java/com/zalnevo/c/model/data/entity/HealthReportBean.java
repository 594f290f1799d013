/*
 * Groups three lists for one report: line-chart beans, plain strings and HealthReportAdapterBean
 * rows. Getters return the stored lists themselves, so a caller's edits show here. The class is
 * not Parcelable, although its chart elements are.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

/**
 * 体检报告
 */

public class HealthReportBean {
    private List<HealthBrokeLineViewBean> lineViewBeans;
    private List<String> strs;
    private List<HealthReportAdapterBean> listData;

    public List<HealthBrokeLineViewBean> getLineViewBeans() {
        return lineViewBeans;
    }

    public void setLineViewBeans(List<HealthBrokeLineViewBean> lineViewBeans) {
        this.lineViewBeans = lineViewBeans;
    }

    public List<String> getStrs() {
        return strs;
    }

    public void setStrs(List<String> strs) {
        this.strs = strs;
    }

    public List<HealthReportAdapterBean> getListData() {
        return listData;
    }

    public void setListData(List<HealthReportAdapterBean> listData) {
        this.listData = listData;
    }


}
