/*
 * Pairs the coupon list screen with its presenter. The presenter loads valid and expired lists by
 * status, redeems a code and slices a list into pages. The view has separate success and error
 * callbacks for each list, and usedOrExpired tells it whether a valid-list request used status 1.
 */
package com.zalnevo.c.ui.mine.coupons;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.CouponBean;

import java.util.List;

public interface CouponListContract {
    interface View2 extends BaseView {
        void showError(String code, String error);

        void showValidCouponsError(String code, String error, boolean usedOrExpired);

        void showExpiredCoupons(List<CouponBean> coupons);

        void showValidCoupons(List<CouponBean> coupons, boolean usedOrExpired);

        void onExchangeSuccess();

        void showExpiredCouponsError(String code, String error);
    }

    interface Presenter extends Releasable {
        void loadValidCoupons(int couponStatus);

        void loadExpiredCoupons(int couponStatus);

        void exchangeCoupon(String code);

        List<CouponBean> paginateCoupons(int page, List<CouponBean> coupons);
    }
}
