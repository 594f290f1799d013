/*
 * Single-instance holder for the cart's delivery choices and delivery address. Three modes
 * (market, food, everything else) are read once from the "dqg_cart_delivery_status" local config
 * when MANAGER is first touched, each defaulting to 1. The setters change only the in-memory
 * values: nothing here writes back to spUtils, so a value set in code is not what gets loaded next
 * time. The two isDelivery methods read an order's store type to pick one mode and turn it into a
 * yes/no answer.
 */
package com.zalnevo.c.model.manager;

import com.zalnevo.app.global.utils.LocalConfigStore;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;

public enum CartDeliveryManager {
    MANAGER;

    /**
     * 是否需要配送  markte的配送状态
     */
    private static final String MARKETS_STATUS_KEY = "markets_status_key";
    /**
     * 是否需要配送  foods的配送状态
     */
    private static final String FOODS_STATUS_KEY = "foods_status_key";
    /**
     * 是否需要配送 b2c的配送状态
     */

    private static final String B2C_STATUS_KEY = "b2c_status_key";

    /**
     * 配送状态本地持久化到sp
     */
    private LocalConfigStore spUtils = new LocalConfigStore("dqg_cart_delivery_status");
    /**
     * C端的配送方式
     */
    private volatile int foodsDelivery = spUtils.getInt(FOODS_STATUS_KEY, 1);

    /**
     * volatile so a mode set on one thread is seen by readers on others; no lock is taken.
     */
    private volatile int marketDelivery = spUtils.getInt(MARKETS_STATUS_KEY, 1);
    private volatile int b2cDelivery = spUtils.getInt(B2C_STATUS_KEY, 1);

    public int getMarketDelivery() {
        return marketDelivery;
    }

    public void setMarketDelivery(int marketDelivery) {
        this.marketDelivery = marketDelivery;
    }

    public int getFoodsDelivery() {
        return foodsDelivery;
    }

    public void setFoodsDelivery(int foodsDelivery) {
        this.foodsDelivery = foodsDelivery;
    }

    public int getB2cDelivery() {
        return b2cDelivery;
    }

    public void setB2cDelivery(int b2cDelivery) {
        this.b2cDelivery = b2cDelivery;
    }

    /**
     * C端的配送地址
     */
    private AddressBean deliveryAddress;

    public AddressBean getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(AddressBean deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    /**
     * Store types 62 and 383 share the market mode, 63 uses the food mode, and every other type
     * falls to the b2c mode. In all three, 1 means delivery by the store: storeType 383 with
     * marketDelivery 1 gives true.
     */
    public boolean isDeliveyByStore(OrderStoreBean orderStoreBean) {
        switch (orderStoreBean.getStoreType()) {
            case 62:
            case 383:
                return marketDelivery == 1;
            case 63: //外卖
                return foodsDelivery == 1;
            default:
                return b2cDelivery == 1;
        }
    }

    /**
     * The self-pickup code differs by branch: 0 for market and b2c, but 2 for food. So
     * foodsDelivery 0 makes both this method and isDeliveyByStore return false for a type-63
     * store.
     */
    public boolean isDeliveryBySelf(OrderStoreBean orderStoreBean) {
        switch (orderStoreBean.getStoreType()) {
            case 62:
            case 383:
                return marketDelivery == 0;
            case 63: //外卖
                return foodsDelivery == 2;
            default:
                return b2cDelivery == 0;
        }
    }

}
