/*
 * Write-only request body with three setters and no getters. Nothing here checks the category
 * range, the text or the phone before sending.
 */
package com.zalnevo.c.model.data.entity;

/**
 * A feedback as FeedBackActivity sends it: its category (the label picked, 0 to 5), the text and
 * the phone to answer at.
 */
public class ReqFeedBackBean {

    private int feedbackType;
    private String content;
    private String mobile;

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
