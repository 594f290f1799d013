/*
 * Holds one shipment record: a company name, a tracking number string, an int type code and a list
 * of detail entries. Each value is stored and returned exactly as given.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class LogisticsOutputListBean {

    private String companyName;
    private String logisticsNo;
    private int logisticsType;
    /**
     * Stored by reference, so a caller that edits the returned list changes this record.
     */
    private List<DetailOutputListBean> detailOutputList;

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsType(int logisticsType) {
        this.logisticsType = logisticsType;
    }

    public int getLogisticsType() {
        return logisticsType;
    }

    public void setDetailOutputList(List<DetailOutputListBean> detailOutputList) {
        this.detailOutputList = detailOutputList;
    }

    public List<DetailOutputListBean> getDetailOutputList() {
        return detailOutputList;
    }


}
