/*
 * Drives the order list screen: it loads pages through MyOrderManager's order model, sets the
 * refresh state, and then shows either a stored red bag dialog or a one-time coupon list.
 * Per-order buttons go through doOrderAction, which stores the tapped order in selectedOrder
 * before MyOrderManager calls back into actionListener, so the callbacks, delayReceive and
 * payOrder all depend on that call coming first. Coupons fetched by loadCouponsAndOrders and the
 * red bag stored by drawRedBag are shared state that the success path of loadOrderList reads. The
 * constructor registers with EventBus, and release must be called to unregister, cancel both
 * models' requests and destroy the manager.
 */
package com.zalnevo.c.ui.myorder;

import android.content.Intent;

import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.BaseActivity;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.model.CouponModel;
import com.zalnevo.app.model.RefundModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CancleOrderSucessBean;
import com.zalnevo.c.model.data.entity.CouponBean;
import com.zalnevo.c.model.data.entity.GetOrderListParm;
import com.zalnevo.c.model.data.entity.MyOrderBean;
import com.zalnevo.c.model.data.entity.OnlyMessageBean;
import com.zalnevo.c.model.data.entity.OrderDrawBean;
import com.zalnevo.c.model.data.entity.RequestCancelOrderBean;
import com.zalnevo.c.model.data.entity.ShareRedBagBean;
import com.zalnevo.app.network.callback.HttpCallback;
import com.zalnevo.c.ui.mine.scorestore.ScoreOrderInfoActivity;
import com.zalnevo.c.ui.mine.storagevaluecard.CardOrderInfoActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderPresenter implements OrderListContract.OrderListPresenter {
    /**
     * The same object is cast to BaseActivity, BaseMvpActivity and MyOrderListActivity in the
     * actions below, so the view must be an activity of each of those types.
     */
    private OrderListContract.OrderListView view;
    /**
     * Filled by loadCouponsAndOrders on success, then shown and set back to null by
     * showCouponList.
     */
    private List<CouponBean> couponList;
    /**
     * Once set by drawRedBag, every later successful list load shows the red bag dialog instead of
     * coupons, until setRedBag replaces it.
     */
    private ShareRedBagBean shareRedBag;
    private RefundModel cancelModel;
    private CouponModel couponModel;


    public MyOrderPresenter(OrderListContract.OrderListView view) {
        this.view = view;
        cancelModel = new RefundModel();
        couponModel = new CouponModel();
        // Registration lets onEvent receive PAY_SUCCEED; release pairs it with unregister so the
        // presenter is not kept after the screen goes away.
        EventBus.getDefault().register(this);
    }

    @Override
    public void release() {
        // Pending coupon and refund requests are cancelled so their callbacks do not touch a
        // released view.
        couponModel.cancelAll();
        MyOrderManager.MANAGER.destroy();
        EventBus.getDefault().unregister(this);
        cancelModel.cancelAll();
    }

    @Override
    public void callServicePhone(String phone) {
        view.callPhone(phone);
    }

    @Override
    public void loadOrderList(GetOrderListParm param) {

        // The spinner is shown only on request, but both callbacks hide it.
        if (param.isShowLoading()) {
            view.showLoadingView(true);
        }

        MyOrderManager.MANAGER.getOrderModel().getOrderList(param.getOrderStatus(), param.getPageNum(), param.getRows(), param.getType(), new ResultCallback<List<MyOrderBean>>() {

            @Override
            public void onSuccess(List<MyOrderBean> list) {
                // A page with fewer than 10 items, or an empty or null one, sets the second flag
                // false. For example, 7 items give (true, false) and 10 give (true, true). The 10
                // is fixed here, whatever rows the param asked for.
                if (list == null || list.size() == 0) {
                    view.showRefreshState(true, false);
                } else {
                    if (list.size() < 10) {
                        view.showRefreshState(true, false);
                    } else {
                        view.showRefreshState(true, true);
                    }
                }
                if (param.isClear()) {
                    view.hideErrorPage();
                }
                // With isRefresh the page is appended to the list already shown; otherwise it
                // replaces the shown list.
                if (param.isRefresh()) {
                    view.appendOrders(list);
                } else {
                    view.showOrderList(list);
                }
                view.showLoadingView(false);
                // A stored red bag takes precedence, so any fetched coupons stay pending in
                // couponList until a load finds no red bag.
                if (getRedBag() != null) {
                    view.showRedBagDialog(getRedBag());
                } else {
                    showCouponList();
                }
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showError(code, message, e);
                view.showLoadingView(false);
                // Unlike an empty page, an error leaves the second refresh flag true.
                view.showRefreshState(true, true);
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Null until doOrderAction runs; each action callback below dereferences it without a check.
     */
    private MyOrderBean selectedOrder;
    /**
     * MyOrderManager.doSomethingsByOrderStatus picks which of these callbacks to run for the
     * action, and each one reads selectedOrder.
     */
    private MyOrderManager.OrderActionCallback actionListener = new MyOrderManager.OrderActionCallback() {
        @Override
        public void cancelOrder() {
            // When both conditions hold (getIsB2C 0 and the flag 1), cancelling opens the
            // cancel-order screen through applyRefund instead of the confirm dialog.
            if (selectedOrder.getIsB2C() == 0 && selectedOrder.getBeforeJD2CancelFlag() == 1) {
                applyRefund();
            } else {
                view.showCancelOrderDialog(selectedOrder);
            }
        }

        @Override
        public void payNow() {
            payOrder();
        }

        @Override
        public void uploadIdCard() {
            MyOrderManager.MANAGER.UploadIDCard((BaseActivity) view, selectedOrder.getCustomsDocId());
        }

        @Override
        public void evaluate() {
            MyOrderManager.MANAGER.goOrderCommentDetail((BaseActivity) view, selectedOrder.getOrderId(),
                    selectedOrder.getOrderStoreId(), selectedOrder.getStoreId(), selectedOrder.getTaskType(),
                    selectedOrder.getTaskID(), selectedOrder.getIsEvaluate(), selectedOrder.getIsB2C());
        }

        @Override
        public void contactService() {
            callServicePhone(selectedOrder.getServicePhone());
        }

        @Override
        public void confirmReceipt() {
            view.showConfirmReceiptDialog(selectedOrder);
        }

        @Override
        public void checkLogistics() {
            // Delivery type 0 opens single-parcel logistics using the first delivery region, so
            // that list must not be empty; any other type opens the parcel list.
            if (selectedOrder.getDeliverType() == 0) {
                ActivityNavigator.openLogisticsInformation((BaseMvpActivity) view, selectedOrder.getOrderStoreId(),
                        String.valueOf(selectedOrder.getDeliverRegionIdList().get(0)), selectedOrder.getDeveliyNo());
            } else {
                ActivityNavigator.openLogisticsInfoList((BaseMvpActivity) view, selectedOrder.getOrderStoreId());
            }
        }

        @Override
        public void inviteGroup() {
            // inviteGroup and groupDetail route the same way: getIsB2C 0 opens the O2O group page,
            // and any other value opens the regular group page.
            if (selectedOrder.getIsB2C() == 0) {
                ActivityNavigator.openFormO2OGroup((BaseMvpActivity) view, selectedOrder.getGroupId(), selectedOrder.getOrderId());
            } else {
                ActivityNavigator.openFormGroup((BaseMvpActivity) view, selectedOrder.getGroupId(), selectedOrder.getOrderId());
            }
        }

        @Override
        public void groupDetail() {
            if (selectedOrder.getIsB2C() == 0) {
                ActivityNavigator.openFormO2OGroup((BaseMvpActivity) view, selectedOrder.getGroupId(), selectedOrder.getOrderId());
            } else {
                ActivityNavigator.openFormGroup((BaseMvpActivity) view, selectedOrder.getGroupId(), selectedOrder.getOrderId());
            }
        }

        @Override
        public void verify() {
            MyOrderManager.MANAGER.goCheck((BaseMvpActivity) view);
        }

        @Override
        public void applyRefund() {
            // 取消订单
            RequestCancelOrderBean bean = new RequestCancelOrderBean();
            // The request bean carries the order's identifiers, status and address contact to the
            // cancel-order screen. Approval is true only when getAddrStete equals 1020, and the
            // type is fixed at 1011.
            bean.setOrderId(selectedOrder.getOrderId());
            bean.setOrderStoreId(selectedOrder.getOrderStoreId());
            bean.setOrderStatus(selectedOrder.getOrderStatus());
            bean.setUserName(selectedOrder.getAddrName());
            bean.setUserPhone(selectedOrder.getAddrMobile());
            bean.setOfflineOrderType(selectedOrder.getOfflineOrderType());
            bean.setApproval(selectedOrder.getAddrStete() == 1020);
            bean.setType(1011);
            ActivityNavigator.openCancelOrder((BaseMvpActivity) view, bean);
        }

        @Override
        public void delayReceive() {
            view.showDelayReceiveDialog();
        }

        @Override
        public void grabRedBag() {
            // Passing false means the dialog opens as soon as the draw succeeds, with no list
            // reload.
            drawRedBag(selectedOrder.getOrderId(), false, selectedOrder.getOrderStatus(), 0);
        }

        @Override
        public void viewOrder() {
            // A null task type and task id 0 are written into the bean by openOrderDetail, so they
            // overwrite what the bean held.
            openOrderDetail(null, 0, selectedOrder);
        }

        @Override
        public void viewCard() {
            // 查看卡
            MyOrderManager.MANAGER.seeCardDetail(view, selectedOrder.getOrderStoreId());
        }

        @Override
        public void bindShare() {
            MyOrderManager.MANAGER.handleBindingShare(view, selectedOrder.getOrderId(), String.valueOf(selectedOrder.getGoodsCount()));
        }

    };

    @Override
    public void doOrderAction(MyOrderBean bean, String action) {
        this.selectedOrder = bean;
        // The action text and the config looked up from the order's status together decide which
        // callback MyOrderManager runs.
        MyOrderManager.MANAGER.doSomethingsByOrderStatus(bean, OrderConfig.getOrderConfig(bean.getOrderStatus()), action, actionListener);
    }

    private void payOrder() {
        String orderId = selectedOrder.getOrderId();
        // The pay amount string is multiplied by 100 to get whole minor units; for example "12.34"
        // gives 1234.
        int amount = DecimalUtils.toInt(DecimalUtils.multiplyStrings("" + selectedOrder.getPayAmountStr(), "100"));
        MyOrderManager.MANAGER.payOrder(view.getContext(), orderId, amount, DecimalUtils.toInt(selectedOrder.getPayTimeLeft()));
    }

    @Override
    public void confirmReceipt(String orderId, String orderStoreId) {
        // No spinner is shown here, but both callbacks hide it; success also reloads the list so
        // the order shows its new status.
        MyOrderManager.MANAGER.confirmGoods(orderId, orderStoreId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String message) {
                view.showLoadingView(false);
                view.showToast(message);
                view.reloadList();
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showLoadingView(false);
                view.showToast(message);
            }

        });
    }

    @Override
    public void loadCouponsAndOrders(final String couponOrderId, final int status) {
        //请求优惠券列表

        view.showLoadingView(true);
        // The order list is loaded whether or not the coupon request succeeds; only success stores
        // coupons for showCouponList.
        couponModel.getCouponsByOrder(couponOrderId, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> list) {
                view.showLoadingView(false);
                couponList = list;
                //请求优惠券列表处理完，开始加载订单列表
                GetOrderListParm parm = new GetOrderListParm(1, status, 10, true, false, true, 0);
                loadOrderList(parm);
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showLoadingView(false);
                //请求优惠券列表失败，开始加载订单列表
                GetOrderListParm parm = new GetOrderListParm(1, status, 10, true, false, true, 0);
                loadOrderList(parm);
            }
        });

    }

    /**
     * 显示优惠卷列表
     */
    private void showCouponList() {
        if (couponList != null && !couponList.isEmpty()) {
            // The list is read into a local before the field is cleared, so the coupons are shown
            // once per loadCouponsAndOrders. Later list loads show nothing until coupons are fetched again.
            List<CouponBean> coupons = couponList;
            view.showCoupons(coupons);
            couponList = null;
        }
    }

    @Override
    public void cancelOrder(String orderId, String orderStoreId, boolean withStoreId) {
        view.showLoadingView(true);
        // withStoreId is passed through unchanged to MyOrderManager.cancleOrder.
        MyOrderManager.MANAGER.cancleOrder(orderId, orderStoreId, withStoreId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String message) {
                view.showLoadingView(false);
                view.showToast(message);
                view.reloadList();
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showLoadingView(false);
                view.showToast(message);
            }

        });

    }

    @Override
    public void setRedBag(ShareRedBagBean bean) {
        shareRedBag = bean;
    }

    @Override
    public ShareRedBagBean getRedBag() {
        return shareRedBag;
    }

    @Override
    public void cancelOrderByReason(int type, String reasonId, String orderId, String reason, String remark) {
        view.showLoadingView(true);
        // Only type, orderId, reason and remark reach the model; success shows a fixed toast text
        // rather than a server message.
        cancelModel.cancelOrder(type, null, orderId, null, reason, remark, false, new ResultCallback<CancleOrderSucessBean>() {

            @Override
            public void onSuccess(CancleOrderSucessBean result) {
                view.showLoadingView(false);
                view.showToast("取消订单成功");
                view.reloadList();
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    @Override
    public boolean isOrderCancelable(MyOrderBean bean) {
        // An order is cancelable only while in PENDING_DELIVERY and only if its store type passes
        // either choose check.
        return bean.getOrderStatus() == OrderConfig.PENDING_DELIVERY.getStatus() && (OrderConfig.isGlobaChoose(bean.getStoreType()) || OrderConfig.isDeemedChoose(bean.getStoreType()));
    }

    @Override
    public void delayReceive() {
        view.showLoadingView(true);
        // Uses selectedOrder, so an order action must have set it before this runs.
        MyOrderManager.MANAGER.delayReceive(selectedOrder.getOrderStoreId(), new ResultCallback<OnlyMessageBean>() {
            @Override
            public void onSuccess (OnlyMessageBean result) {
            view.showLoadingView(false);
            // An empty server message skips the toast, but the list is still reloaded.
            if (!StringUtils.isEmpty(result.getMessage())) {
                view.showToast(result.getMessage());
            }
            view.reloadList();
        }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    @Override
    public void openOrderDetail(String taskType, int taskId, MyOrderBean bean) {
        // The task fields are written into the caller's bean before routing, so they change the
        // bean in place.
        bean.setTaskType(taskType);
        bean.setTaskID(taskId);

        // Card flag 1 or 1479 opens the card order page, 2 opens the score order page, and any
        // other value opens the normal detail screen. The extra keys must match the ones those
        // activities read.
        switch (bean.getIsCardFlag()) {
            case 1:
            case 1479:
                Intent intent = new Intent(view.getContext(), CardOrderInfoActivity.class);
                intent.putExtra("oreder_id", bean.getOrderId());
                intent.putExtra("order_store_id", bean.getOrderStoreId());
                ((MyOrderListActivity) view).startActivity(intent);
                break;
            case 2:
                Intent intent2 = new Intent(view.getContext(), ScoreOrderInfoActivity.class);
                intent2.putExtra("oreder_id", bean.getOrderId());
                intent2.putExtra("order_store_id", bean.getOrderStoreId());
                ((MyOrderListActivity) view).startActivity(intent2);
                break;
            default:
                MyOrderDetailActivity.startWithParams(view.getContext(), bean.getOrderId(),
                        String.valueOf(bean.getOrderStoreId()), bean.getOrderStatus(),
                        bean.getStoreId(), taskType, taskId);
                break;
        }
    }

    /**
     * The draw request always carries orderId, and it adds shop and warehouse only when an order
     * has been selected. status and type are used only to rebuild the list after the draw.
     */
    @Override
    public void drawRedBag(String orderId, boolean reloadList, final int status, final int type) {
        view.showLoadingView(true);
        OrderDrawBean bean = new OrderDrawBean();
        bean.setOrderId(orderId);
        // drawRedBag is part of the public contract, so it can run before any order action; this
        // check keeps that case from failing.
        if (selectedOrder != null) {
            bean.setShopId(selectedOrder.getShopId());
            bean.setWarehouseId(selectedOrder.getWarehouseId());
        }
        MyOrderManager.MANAGER.orderDrawDialog(bean, new ResultCallback<ShareRedBagBean>() {
            @Override
            public void onSuccess (ShareRedBagBean result) {
            view.showLoadingView(false);
            setRedBag(result);
            // With reloadList, the red bag is stored and the list is reloaded, and loadOrderList then
            // shows the dialog. Without it, the dialog opens right away.
            if (reloadList) {
                GetOrderListParm parm = new GetOrderListParm(1, status, 10, true, false, true, type);
                loadOrderList(parm);
            } else {
                view.showRedBagDialog(getRedBag());
            }
        }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showLoadingView(false);
                // On failure with reloadList set, the list is still reloaded through loadCouponsAndOrders.
                // Without it, only the error message is shown.
                if (reloadList) {
                    // On failure with reloadList set, orderId doubles as the coupon order id, so
                    // the list is still refreshed.
                    loadCouponsAndOrders(orderId, status);
                } else {
                    view.showToast(message);
                }
            }
        });
    }


    /**
     * Runs on the main thread because it touches the view; only PAY_SUCCEED is handled, and it
     * reloads the list after a payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        switch (msg.type) {
            case PAY_SUCCEED:
                view.reloadList();
                break;
        }
    }
}
