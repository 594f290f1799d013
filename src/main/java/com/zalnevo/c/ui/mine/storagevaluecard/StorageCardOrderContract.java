/*
 * Defines how an order screen and its presenter work together. The presenter prices a single-store
 * order, keeps the coupon, invoice and third-party amount the user picks, and submits the order.
 * The view renders the priced cart, the list of order rows, the price summary and the coupon
 * lists, and is told once the order is created.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.CouponBean;
import com.zalnevo.c.model.data.entity.EventOrderInputViewBean;
import com.zalnevo.c.model.data.entity.InvoiceBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;

import java.util.List;

public interface StorageCardOrderContract {

    interface Presenter extends Releasable {

        /**
         * With initCoupon true the implementation creates fresh invoice and coupon rows and then
         * fetches coupons; with false it reprices and reuses the rows it already has.
         */
        void initOrder(OrderStoreBean orderStore, boolean initCoupon, boolean useCoin);

        void refreshPayPrice();

        void submitOrder();

        CouponBean getCoupon();

        /**
         * tips is shown only when the coupon is null; color and enable always style the coupon
         * row.
         */
        void applyCoupon(CouponBean couponBean, String tips, boolean enable, int color);

        InvoiceBean getInvoice();

        int getInvoiceSupportType();

        void setInvoice(InvoiceBean invoiceBean, int supportType);

        void setThirdPayAmount(String thirdPayAmount);

        void loadCoupons(boolean isManual);
    }


    interface View2 extends BaseView {

        void showCart(ResCartBean result);

        void showCartError(String errorCode, String errorMsg);

        void showOrderItems(List<EventOrderInputViewBean> mList, String realPayPrice);

        void refreshOrder();

        /**
         * isZero is true only when a coupon is applied and the real pay price parses to zero.
         */
        void showPriceSummary(String realPayPrice, String payPrice, String payPriceDes, boolean isZero,
                              boolean isUseCoin, boolean isThird);

        /**
         * isCouponFullReq is true only when the list holds coupons usable for this order; false
         * marks the general list or a failed load.
         */
        void showCoupons(boolean isManual, boolean isCouponFullReq, List<CouponBean> mList);

        void onOrderCreated();
    }

}
