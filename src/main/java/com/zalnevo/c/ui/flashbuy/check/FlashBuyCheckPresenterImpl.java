/*
 * Each method sends one request through its own model and reports the result to the view, so the
 * three loads are independent and can run in any order. drawRedBag wraps its request in the
 * loading view, and goHome leaves the screen for the main activity. release cancels the requests
 * on all three models.
 */
package com.zalnevo.c.ui.flashbuy.check;

import com.zalnevo.app.model.CartOrderModel;
import com.zalnevo.app.model.CouponModel;
import com.zalnevo.app.model.OrderModel;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CouponBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.OrderDrawBean;
import com.zalnevo.c.model.data.entity.ShareRedBagBean;

import java.util.List;

/**
 * Loads the usually-bought goods, the coupons of the paid order and its red bag for the flash
 * pay result screens.
 */
public class FlashBuyCheckPresenterImpl implements FlashBuyCheckContract.Presenter {
    /**
     * Only the first page of this size is ever requested.
     */
    private static final int PAGE_SIZE = 20;

    private FlashBuyCheckContract.View2 view;
    private CartOrderModel cartOrderModel;
    private CouponModel couponModel;
    private OrderModel orderModel;

    public FlashBuyCheckPresenterImpl(FlashBuyCheckContract.View2 view) {
        this.view = view;
        cartOrderModel = new CartOrderModel();
        couponModel = new CouponModel();
        orderModel = new OrderModel();
    }

    @Override
    public void loadGoods() {
        cartOrderModel.fetchUsuallyBoughtGoods(1, PAGE_SIZE, new ResultCallback<List<GoodsBean>>() {
            @Override
            public void onSuccess(List<GoodsBean> goodsList) {
                view.showGoods(goodsList);
            }

            @Override
            public void onError(String errorCode, String msg, Throwable throwable) {
                // A failure is reported as a null list, so the view handles it like an empty
                // result.
                view.showGoods(null);
            }
        });
    }

    @Override
    public void loadCoupons(String orderId) {
        couponModel.getCouponsByOrder(orderId, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> coupons) {
                // 有券时才弹出领券框
                if (coupons != null && !coupons.isEmpty()) {
                    view.showCoupons(coupons);
                }
            }

            @Override
            public void onError(String errorCode, String msg, Throwable throwable) {
                // Unlike the goods load, a coupon failure surfaces as a toast.
                view.showToast(msg);
            }
        });
    }

    @Override
    public void drawRedBag(String orderId) {
        // The loading view is hidden on both outcomes before the bag or the error is shown.
        view.showLoadingView(true);
        OrderDrawBean bean = new OrderDrawBean();
        bean.setOrderId(orderId);
        orderModel.getShareRedBag(bean, new ResultCallback<ShareRedBagBean>() {
            @Override
            public void onSuccess(ShareRedBagBean bag) {
                view.showLoadingView(false);
                view.showRedBag(bag);
            }

            @Override
            public void onError(String errorCode, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void goHome() {
        // Opens the main activity with 0 and finishes this screen, so back does not return to it.
        MainActivity.start(view.getContext(), 0);
        view.finish();
    }

    @Override
    public void release() {
        cartOrderModel.cancelAll();
        couponModel.cancelAll();
        orderModel.cancelAll();
    }
}
