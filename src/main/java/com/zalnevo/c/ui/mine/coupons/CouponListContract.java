package com.zalnevo.c.ui.mine.coupons;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.CouponBean;

import java.util.List;

public interface CouponListContract {
    interface View2 extends BaseView {
        void showError(String code, String error);

        void showRefreshError(String code, String error, boolean fromRefresh);

        void appendCoupons(List<CouponBean> coupons);

        void showRefreshedCoupons(List<CouponBean> coupons, boolean fromRefresh);

        void onExchangeSuccess();

        void showLoadMoreError(String code, String error);
    }

    interface Presenter extends Releasable {
        void refreshCoupons(int page);

        void loadMoreCoupons(int page);

        void exchangeCoupon(String code);

        List<CouponBean> paginateCoupons(int page, List<CouponBean> coupons);
    }
}
