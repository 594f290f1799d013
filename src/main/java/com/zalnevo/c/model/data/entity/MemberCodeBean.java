/*
 * Carries a single code string with plain get and set access; it does no validation or formatting.
 */
package com.zalnevo.c.model.data.entity;

/**
 * 会员购支付二维码
 */

public class MemberCodeBean {

    private String exclusiveCode;

    public String getExclusiveCode() {
        return exclusiveCode;
    }

    public void setExclusiveCode(String exclusiveCode) {
        this.exclusiveCode = exclusiveCode;
    }
}
