/*
 * One return record: a numeric id and status, plus the reason, time and amount already given as
 * display strings.
 */
package com.zalnevo.c.model.data.entity;

public class OrderReturnListBean {

    private int returnId;
    private int returnStatus;
    private String returnReason;
    private String returnTimeStr;
    /**
     * The amount arrives as text, so no arithmetic is done on it here.
     */
    private String returnAmountStr;

    public int getReturnId() {
        return returnId;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public String getReturnTimeStr() {
        return returnTimeStr;
    }

    public String getReturnAmountStr() {
        return returnAmountStr;
    }
}
