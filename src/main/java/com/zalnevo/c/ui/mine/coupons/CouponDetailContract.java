/*
 * Pairs the coupon detail screen with its presenter: the presenter loads one coupon and reacts to
 * clicks, and the view shows it or an error code and message.
 */
package com.zalnevo.c.ui.mine.coupons;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.CouponBean;

public interface CouponDetailContract {
    interface View2 extends BaseView {
        void showCoupon(CouponBean coupon);

        void showError(String errorCode, String error);
    }

    interface Presenter extends Releasable {
        void loadCoupon();

        void onCouponClick();

    }
}
