/*
 * Backs an order detail screen. It loads the detail through OrderModel, reloads it after a cancel
 * or a confirmed receipt, and routes status buttons through MyOrderManager to an
 * OrderActionCallback built once in the constructor. handleOrderStatus stores the order that
 * callback acts on, so it must run before any callback fires. Payment goes through MyOrderManager
 * with the amount in cents, and a PAY_SUCCEED event opens the all-orders list and finishes the
 * view. The constructor registers with EventBus, so release() must run to unregister and cancel
 * order requests.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import android.content.Intent;
import android.net.Uri;

import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.model.OrderModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.GoMyOrderListParm;
import com.zalnevo.c.model.data.entity.OrderDrawBean;
import com.zalnevo.c.model.data.entity.OrderInfoBean;
import com.zalnevo.c.model.data.entity.ShareRedBagBean;
import com.zalnevo.app.network.callback.HttpCallback;
import com.zalnevo.c.ui.myorder.MyOrderListActivity;
import com.zalnevo.c.ui.myorder.MyOrderManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderInfoPresenter implements OrderInfoContract.Presenter {

    private OrderInfoContract.View2 view;
    private OrderModel orderApi;
    /**
     * Built once. Its methods read the orderInfo field when they run, so they always act on the
     * order last passed to handleOrderStatus.
     */
    private MyOrderManager.OrderActionCallback actionListener;
    /**
     * Set only by handleOrderStatus. The callback methods dereference it, so one firing before
     * that call would throw NullPointerException.
     */
    private OrderInfoBean orderInfo;

    public OrderInfoPresenter(OrderInfoContract.View2 view) {
        this.view = view;
        orderApi = new OrderModel();
        EventBus.getDefault().register(this);
        actionListener = new MyOrderManager.OrderActionCallback() {

        @Override
        public void payNow() {
            // Pays the stored order through payOrder below.
            payOrder(orderInfo);
        }

        @Override
        public void cancelOrder() {
            // Only an order with isB2C 0 and the cancel flag 1 calls this callback's
            // applyRefund(). Every other order gets showCancelRefused().
            if(orderInfo.getIsB2C() == 0 && orderInfo.getBeforeJD2CancelFlag() == 1){
                applyRefund();
            }else{
                view.showCancelRefused();
            }

        }

        @Override
        public void applyRefund() {

        }
        @Override
        public void contactService() {
            // Dials the stored order's service phone through callService.
            callService(orderInfo.getServicePhone());
        }

        @Override
        public void verify() {

        }

        @Override
        public void bindShare() {
             // Passes the view, the order id and the goods count converted to a string.
             MyOrderManager.MANAGER.handleBindingShare(view, orderInfo.getOrderId(), String.valueOf(orderInfo.getGoodsCount()));
        }

        @Override
        public void grabRedBag() {
        }

        @Override
        public void uploadIdCard() {

        }

        @Override
        public void evaluate() {

        }

        @Override
        public void viewOrder() {

        }

        @Override
        public void viewCard() {

        }

        @Override
        public void delayReceive() {

        }

        @Override
        public void confirmReceipt() {

        }

        @Override
        public void checkLogistics() {

        }

        @Override
        public void groupDetail() {

        }

        @Override
        public void inviteGroup() {
        }
    };
    }

    @Override
    public void loadOrderInfo(String orderId, String orderStoreId, boolean hasAbroad) {
        view.showLoadingView(true);
        orderApi.getOrderDetail(orderId, orderStoreId,
                new HttpCallback<OrderInfoBean>() {
                    @Override
                    public void onSuccess(OrderInfoBean orderInfoBean) {
                        // A failed load only hides the loading view, and whatever the view showed
                        // before stays.
                        view.showLoadingView(false);
                        view.showOrderInfo(orderInfoBean);
                    }

                    @Override
                    public void onError(String code, String message, Throwable throwable) {
                        view.showLoadingView(false);
                    }
                });
    }

    @Override
    public void cancelOrder(String orderId, String orderStoreId, boolean isStore) {
        view.showLoadingView(true);
        orderApi.cancelOrder(orderId, orderStoreId, isStore,
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String message) {
                        view.showLoadingView(false);
                        view.showToast(message);
                        // A successful cancel reloads the detail, which shows the loading view
                        // again, so the screen picks up the new status.
                        loadOrderInfo(orderId, orderStoreId, true);
                    }

                    @Override
                    public void onError(String code, String message, Throwable throwable) {
                        view.showLoadingView(false);
                        view.showToast(message);
                    }
                });

    }

    @Override
    public void payOrder(OrderInfoBean bean) {
        String orderCode = bean.getOrderId();
        //付款总金额（这里以分为单位）
        int price = DecimalUtils.toInt(DecimalUtils.
                multiplyStrings("" + bean.getPayAmountStr(), "100"));
        // price is the pay amount string multiplied by 100 before conversion to int, so a pay
        // amount of 12.50 becomes 1250.
        MyOrderManager.MANAGER.payOrder(view.getContext(), orderCode, price, bean.getPayTimeLeft());
    }

    @Override
    public void confirmReceipt(String orderId, String orderStoreId) {
        view.showLoadingView(true);
        orderApi.confirmReceived(orderId, orderStoreId,
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String message) {
                        // Success does not hide the loading view here. It stays up through the
                        // reload, and loadOrderInfo hides it when the detail arrives or fails.
                        view.showToast(message);
                        loadOrderInfo(orderId,orderStoreId,true);
                    }

                    @Override
                    public void onError(String code, String message, Throwable throwable) {
                        view.showLoadingView(false);
                        view.showToast(message);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg eventMsg){
        switch (eventMsg.type){
            // ThreadMode.MAIN delivers this on the main thread, so starting the activity and
            // finishing the view happen there. Other event types are ignored.
            case PAY_SUCCEED:
                GoMyOrderListParm parm = new GoMyOrderListParm();
                parm.setOrderStatus(OrderConfig.ALL.getStatus());
                parm.setSetTitleIcon(true);
                MyOrderListActivity.start(view.getContext(),parm);
                view.finish();
                break;
        }
    }


    @Override
    public void callService(String tel) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }

    @Override
    public void drawRedBag(String orderCode) {
        view.showLoadingView(true);
        OrderDrawBean bean = new OrderDrawBean();
        bean.setOrderId(orderCode);
        // The order code travels as the order id of an OrderDrawBean. Success shows the red bag,
        // and failure shows a toast.
        MyOrderManager.MANAGER.orderDrawDialog(bean, new ResultCallback<ShareRedBagBean>() {
            @Override
            public void onSuccess(ShareRedBagBean shareRedBagBean) {
                view.showLoadingView(false);
                view.showRedBag(shareRedBagBean);
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    @Override
    public void handleOrderStatus(OrderInfoBean orderInfo, String type) {
        // The order is stored before dispatch so the action callback works on this order. Its
        // status is mapped through OrderConfig.getOrderConfig.
        this.orderInfo = orderInfo;
        MyOrderManager.MANAGER.doSomethingsByOrderStatus(orderInfo, OrderConfig.getOrderConfig(orderInfo.getOrderStatus()), type, actionListener);
    }

    @Override
    public void release() {
        // Stops event delivery and cancels order requests; no other state is reset.
        EventBus.getDefault().unregister(this);
        orderApi.cancelAll();
    }
}
