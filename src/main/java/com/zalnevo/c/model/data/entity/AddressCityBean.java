/*
 * Forms a tree of named regions, where each node's sub list holds child nodes of the same type.
 * sub stays null unless it is filled from outside, so any code walking the tree must check it.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class AddressCityBean {

    private String name;
    private List<AddressCityBean> sub;

    public String getName() {
        return name;
    }

    public List<AddressCityBean> getSub() {
        return sub;
    }
}
