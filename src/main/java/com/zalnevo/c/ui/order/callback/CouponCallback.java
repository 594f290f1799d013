/*
 * Callback for choosing a coupon at a list position, with an online flag, or for clearing the
 * choice.
 */
package com.zalnevo.c.ui.order.callback;

import com.zalnevo.c.model.data.entity.CouponBean;

public interface CouponCallback {

    /**
     * 选择优惠券
     */
    void onCouponSelected(int position, CouponBean coupon, boolean isOnline);

    /**
     * 清除优惠券
     */
    void onCouponCleared();
}
