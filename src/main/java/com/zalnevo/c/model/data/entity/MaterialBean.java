/*
 * Pairs an ingredient name with its amount, both text and both settable.
 * CookBookDetailBean.MaterialBean holds lists of these as master and auxiliary entries.
 */
package com.zalnevo.c.model.data.entity;

public class MaterialBean {

    private String name;
    private String amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
