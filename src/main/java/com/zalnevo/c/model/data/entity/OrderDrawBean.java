/*
 * Write-only holder for an order id, a shop id and a warehouse id. It has setters but no getters.
 */
package com.zalnevo.c.model.data.entity;

public class OrderDrawBean {

    private String orderId;
    private String shopId;
    private String warehouseId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }
}
