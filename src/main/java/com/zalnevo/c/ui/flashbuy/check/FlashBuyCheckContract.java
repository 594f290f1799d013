/*
 * Couples the flash pay result view with its presenter. The view's three show methods receive what
 * the presenter's load and draw methods fetch, and goHome leaves the flow.
 */
package com.zalnevo.c.ui.flashbuy.check;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.CouponBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.ShareRedBagBean;

import java.util.List;

/**
 * Pairs the pay result screens of a flash (scan-and-go) order with the presenter that loads the
 * goods offered there, the coupons the order earned and the red bag to share.
 */
public interface FlashBuyCheckContract {

    interface Presenter extends Releasable {
        void loadGoods();

        /**
         * Takes the paid order's id, which keys both the coupons and the red bag.
         */
        void loadCoupons(String orderId);

        void drawRedBag(String orderId);

        void goHome();
    }

    interface View2 extends BaseView {
        void showGoods(List<GoodsBean> goodsList);

        void showCoupons(List<CouponBean> coupons);

        void showRedBag(ShareRedBagBean bag);
    }
}
