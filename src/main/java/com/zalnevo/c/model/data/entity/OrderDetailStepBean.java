/*
 * Groups the data for an order's step display: a list of StepBean entries plus two text fields.
 * All three are set and read independently through setters and getters.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class OrderDetailStepBean {

    private String upLineMsg;

    private String lastNodeStr;

    /**
     * The list is kept as the reference passed to setStepBeans, and it is null until set.
     */
    private List<StepBean> stepBeans;

    public List<StepBean> getStepBeans() {
        return stepBeans;
    }

    public void setStepBeans(List<StepBean> stepBeans) {
        this.stepBeans = stepBeans;
    }

    public String getUpLineMsg() {
        return upLineMsg;
    }

    public void setUpLineMsg(String upLineMsg) {
        this.upLineMsg = upLineMsg;
    }

    public String getLastNodeStr() {
        return lastNodeStr;
    }

    public void setLastNodeStr(String lastNodeStr) {
        this.lastNodeStr = lastNodeStr;
    }
}
