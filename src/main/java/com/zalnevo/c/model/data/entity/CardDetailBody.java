/*
 * Request body that carries only the store order id, set through its setter.
 */
package com.zalnevo.c.model.data.entity;

public class CardDetailBody {

    private String orderStoreId;

    public void setOrderStoreId(String orderStoreId) {
        this.orderStoreId = orderStoreId;
    }
}
