/*
 * Describes one row of order detail: a name, a value of any type and an optional OrderConfig. It
 * also carries two display flags and an optional OrderInfoBean. The constructors require the name
 * and value. The flags and orderInfoBean can only be filled in later through setters.
 */
package com.zalnevo.c.model.data.entity;

import com.zalnevo.c.global.config.OrderConfig;

public class OrderDetailInfoBean {

    private boolean isShowArrow;

    private boolean isShowInvoiceTips;

    private OrderInfoBean orderInfoBean;

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    public boolean isShowInvoiceTips() {
        return isShowInvoiceTips;
    }

    public void setShowInvoiceTips(boolean showInvoiceTips) {
        isShowInvoiceTips = showInvoiceTips;
    }

    public OrderInfoBean getOrderInfoBean() {
        return orderInfoBean;
    }

    public void setOrderInfoBean(OrderInfoBean orderInfoBean) {
        this.orderInfoBean = orderInfoBean;
    }

    private String name;
    /**
     * The value is stored as Object, so readers must know its real type and cast it; a wrong cast
     * fails at runtime.
     */
    private Object value;
    private OrderConfig orderConfig;

    /**
     * This form leaves orderConfig null, and getOrderConfig returns null until setOrderConfig is
     * called.
     */
    public OrderDetailInfoBean(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public OrderDetailInfoBean(String name, Object value, OrderConfig orderConfig) {
        this.name = name;
        this.value = value;
        this.orderConfig = orderConfig;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public OrderConfig getOrderConfig() {
        return orderConfig;
    }

    public void setOrderConfig(OrderConfig orderConfig) {
        this.orderConfig = orderConfig;
    }
}
