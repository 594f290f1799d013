/*
 * Backs the cancel-order and return screens: it fetches the order detail through OrderModel,
 * fetches cancel or return reasons through RefundModel, and sends both kinds of request through
 * the same RefundModel.cancelOrder call. Loads and submits show the spinner on the view and hide
 * it on both success and error. The reason lists are kept here and read back by the view through
 * the getters, which return null until the matching load has succeeded. release cancels the
 * pending requests of both models.
 */
package com.zalnevo.c.ui.order_reverse.cancle_order;

import com.zalnevo.app.model.OrderModel;
import com.zalnevo.app.model.RefundModel;
import com.zalnevo.app.network.callback.HttpCallback;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CancleOrderSucessBean;
import com.zalnevo.c.model.data.entity.OrderInfoBean;
import com.zalnevo.c.model.data.entity.RefundResonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消订单 / 我要退货：加载订单与原因列表，提交取消或退货申请
 */
public class CancelOrderPresenter implements CancleOrderContract.CancleOrderPresenter {
    private CancleOrderContract.CancleOrderView view;
    // 全球精选（海外仓发货）订单走海外售后的原因列表
    private boolean isWGC;
    private OrderModel orderModel;
    private RefundModel refundModel;
    /**
     * These lists are set only by the success callbacks of the reason loads; each stays null until
     * then, or when the server returns a null list.
     */
    private ArrayList<RefundResonBean> cancelReasons;
    private ArrayList<RefundResonBean> refundReasons;

    public CancelOrderPresenter(CancleOrderContract.CancleOrderView view, boolean isWGC, int isB2C) {
        this.view = view;
        this.isWGC = isWGC;
        orderModel = new OrderModel();
        refundModel = new RefundModel();
    }

    @Override
    public void loadOrderInfo(String orderNo, String storeId) {
        view.showLoadingView(true);
        orderModel.getOrderDetail(orderNo, storeId, new HttpCallback<OrderInfoBean>() {
            @Override
            public void onSuccess(OrderInfoBean orderInfoBean) {
                view.showLoadingView(false);
                view.onOrderInfoLoaded(orderInfoBean);
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showLoadingView(false);
                view.showError(message, code);
            }
        });
    }

    /**
     * 退货原因
     */
    @Override
    public void loadRefundReasons(boolean isGlobalShoping) {
        ResultCallback<List<RefundResonBean>> callback = new ResultCallback<List<RefundResonBean>>() {
            @Override
            public void onSuccess(List<RefundResonBean> list) {
                // The list is copied into an ArrayList so the getter can return that type. A
                // failed load leaves any earlier list in place and only shows a toast.
                refundReasons = list == null ? null : new ArrayList<>(list);
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showToast(message);
            }
        };
        // Here the caller chooses the source on each call, while loadCancelReasons uses the isWGC
        // value given at construction.
        if (isGlobalShoping) {
            refundModel.getAftersaleReasons(callback);
        } else {
            refundModel.getRefundReasons(callback);
        }
    }

    /**
     * 取消原因
     */
    @Override
    public void loadCancelReasons() {
        ResultCallback<List<RefundResonBean>> callback = new ResultCallback<List<RefundResonBean>>() {
            @Override
            public void onSuccess(List<RefundResonBean> list) {
                cancelReasons = list == null ? null : new ArrayList<>(list);
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showToast(message);
            }
        };
        // isWGC picks the after-sale cancel reasons in place of the regular ones.
        if (isWGC) {
            refundModel.getAftersaleCancelReasons(callback);
        } else {
            refundModel.getCancelReasons(callback);
        }
    }

    @Override
    public void submitCancelRequest(int type, int reasonCode, String orderStoreId, String desc, String realName,
                                    String contactPhone, boolean isVerification) {
        view.showLoadingView(true);
        // The reason code is sent as a string, and isVerification is passed on unchanged.
        refundModel.cancelOrder(type, String.valueOf(reasonCode), orderStoreId, desc, realName, contactPhone, isVerification,
                new ResultCallback<CancleOrderSucessBean>() {
                    @Override
                    public void onSuccess(CancleOrderSucessBean bean) {
                        view.showLoadingView(false);
                        view.onCancelSuccess(bean);
                    }

                    @Override
                    public void onError(String code, String message, Throwable e) {
                        view.showLoadingView(false);
                        view.showToast(message);
                    }
                });
    }

    @Override
    public void submitRefundRequest(int type, int op, int reasonCode, String orderStoreId, String desc, String realName,
                                    String contactPhone) {
        view.showLoadingView(true);
        // op is the first argument that reaches cancelOrder, and isVerification is always false
        // here. Success goes to onRefundSuccess rather than onCancelSuccess.
        refundModel.cancelOrder(op, String.valueOf(reasonCode), orderStoreId, desc, realName, contactPhone, false,
                new ResultCallback<CancleOrderSucessBean>() {
                    @Override
                    public void onSuccess(CancleOrderSucessBean bean) {
                        view.showLoadingView(false);
                        view.onRefundSuccess(bean);
                    }

                    @Override
                    public void onError(String code, String message, Throwable e) {
                        view.showLoadingView(false);
                        view.showToast(message);
                    }
                });
    }

    @Override
    public ArrayList<RefundResonBean> getRefundReasons() {
        return refundReasons;
    }

    @Override
    public ArrayList<RefundResonBean> getCancelReasons() {
        return cancelReasons;
    }

    @Override
    public void release() {
        // Both models are cancelled because the screen can have requests open on each at once, for
        // example the order detail and a reason list.
        orderModel.cancelAll();
        refundModel.cancelAll();
    }
}
