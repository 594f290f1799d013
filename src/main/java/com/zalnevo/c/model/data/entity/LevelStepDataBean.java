/*
 * Pairs a message with a list of StepBean steps. Both have setters, so callers can build or
 * replace either one.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class LevelStepDataBean {

    private String msg;
    private List<StepBean> steps;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<StepBean> getSteps() {
        return steps;
    }

    public void setSteps(List<StepBean> steps) {
        this.steps = steps;
    }
}
