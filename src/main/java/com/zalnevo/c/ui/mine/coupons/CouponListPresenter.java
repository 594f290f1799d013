/*
 * Fetches coupon lists by status through CouponModel and passes each result or error to the
 * matching view callback. It also redeems a password coupon code and cuts a full list into pages
 * of ten on the client. The two list loads are independent requests. Only exchangeCoupon keeps
 * state: a flag that drops repeat calls while a redemption is in flight.
 */
package com.zalnevo.c.ui.mine.coupons;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.model.CouponModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CouponBean;

import java.util.List;

public class CouponListPresenter implements CouponListContract.Presenter {
    private static final int PAGE_SIZE = 10;

    private CouponListContract.View2 view;
    private CouponModel model;
    private boolean requesting;

    public CouponListPresenter(BaseView view) {
        // The cast throws ClassCastException unless the given view implements
        // CouponListContract.View2.
        this.view = (CouponListContract.View2) view;
        model = new CouponModel();
    }

    @Override
    public void loadValidCoupons(final int couponStatus) {
        view.showLoadingView(true);
        model.getCouponList(couponStatus, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> couponBeans) {
                view.showLoadingView(false);
                view.showValidCoupons(couponBeans,couponStatus == 1);
            }

            @Override
            public void onError(String code, String error, Throwable e) {
                view.showLoadingView(false);
                view.showToast(error);
                view.showValidCouponsError(code, error,couponStatus == 1);
            }
        });
    }

    @Override
    public void loadExpiredCoupons(final int couponStatus) {
        model.getCouponList(couponStatus, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> couponBeans) {
                view.showLoadingView(false);
                view.showExpiredCoupons(couponBeans);
            }

            @Override
            public void onError(String code, String error, Throwable e) {
                view.showLoadingView(false);
                view.showToast(error);
                view.showExpiredCouponsError(code, error);
            }
        });
    }

    @Override
    public void exchangeCoupon(String code) {
        // Ignores the call while an earlier redemption has not reported back; both callbacks clear
        // the flag, so a failure allows a retry.
        if (!requesting) {
            requesting = true;
        } else {
            return;
        }
        view.showLoadingView(true);
        model.drawPasswordCoupon(code, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                requesting = false;
                view.showLoadingView(false);
                view.onExchangeSuccess();
            }

            @Override
            public void onError(String code, String error, Throwable e) {
                requesting = false;
                view.showLoadingView(false);
                view.showToast(error);
            }
        });
    }

    @Override
    public List<CouponBean> paginateCoupons(final int page, final List<CouponBean> list) {
        // Pages start at 1, and page p covers indexes (p-1)*10 to p*10-1; a page whose first index
        // is past the end gives null. For 25 items, page 4 starts at 30 > 24, so it is null; an
        // empty list gives null even for page 1.
        if (page * PAGE_SIZE - PAGE_SIZE > list.size() - 1) {
            return null;
        }
        // Lists of ten or fewer are returned whole, as the same object, for page 1 only.
        if (list.size() <= 10){
            if (page == 1){
                return list;
            }else {
                return null;
            }
        }
        // subList's end index is exclusive
        if (page * PAGE_SIZE - 1 > list.size() - 1) {
            // A last, partial page ends at the list size: 25 items on page 3 give subList(20, 25),
            // five items, as a view backed by the original list.
            return list.subList(page * PAGE_SIZE - PAGE_SIZE, list.size());
        }
        return list.subList(page * PAGE_SIZE - PAGE_SIZE, page * PAGE_SIZE);
    }

    @Override
    public void release() {
        model.cancelAll();
    }
}
