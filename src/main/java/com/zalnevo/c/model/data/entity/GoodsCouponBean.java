package com.zalnevo.c.model.data.entity;

/**
 * Request body of the coupon check of an order (OrderApi.validateGoodsCoupon).
 */
public class GoodsCouponBean {
}
