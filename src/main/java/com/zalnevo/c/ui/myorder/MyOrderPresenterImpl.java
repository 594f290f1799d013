/*
 * Drives the order detail screen. It fetches an order through MyOrderManager.MANAGER, keeps it in
 * orderInfo, builds the dining or delivery rows from it and passes results to the view.
 * doOrderAction stores the order and lets MyOrderManager dispatch to the anonymous
 * OrderActionCallback, whose handlers read the current orderInfo to open screens, show dialogs or
 * start payment. Cancel, confirm-receipt and delay-receive requests all reload the detail with
 * postStatus true when they succeed. Handlers and methods that read orderInfo without taking it as
 * a parameter require loadOrderDetail or doOrderAction to have run first, and release must be
 * called to unregister from EventBus.
 */
package com.zalnevo.c.ui.myorder;

import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.internal.base.BaseActivity;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.model.RefundModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CancleOrderSucessBean;
import com.zalnevo.c.model.data.entity.GoMyOrderListParm;
import com.zalnevo.c.model.data.entity.MyOrderShippingTypeBean;
import com.zalnevo.c.model.data.entity.OnlyMessageBean;
import com.zalnevo.c.model.data.entity.OrderDetailInfoBean;
import com.zalnevo.c.model.data.entity.OrderDrawBean;
import com.zalnevo.c.model.data.entity.OrderInfoBean;
import com.zalnevo.c.model.data.entity.RequestCancelOrderBean;
import com.zalnevo.c.model.data.entity.ShareRedBagBean;
import com.zalnevo.c.model.data.entity.StoreGoodsListBean;
import com.zalnevo.c.model.data.entity.WeightNoticeBean;
import com.zalnevo.app.network.callback.HttpCallback;
import com.zalnevo.c.ui.myorder.MyOrderContract.MyOrderPresenter;
import com.zalnevo.c.ui.myorder.MyOrderContract.MyOrderView;
import com.zalnevo.c.ui.myorder.MyOrderManager.OrderActionCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderPresenterImpl implements MyOrderPresenter {

    private MyOrderView view;
    private RefundModel orderModel;
    /**
     * Current order, replaced on every successful load and every doOrderAction call; the callback
     * handlers read it at call time, not at construction.
     */
    private OrderInfoBean orderInfo;
    /**
     * Created once and then cleared in place, so a list reference obtained from getOrderDetails
     * keeps seeing later rebuilds.
     */
    private List<OrderDetailInfoBean> orderDetailList;

    public MyOrderPresenterImpl(MyOrderView view) {
        this.view = view;
        // Registration here is paired with unregister in release; without release the presenter
        // stays subscribed to pay-success events.
        EventBus.getDefault().register(this);
        orderModel= new RefundModel();
        // The field is declared at the bottom of the class without an initializer, so this
        // constructor assignment is the only value it gets.
        orderActionListener = new OrderActionCallback() {

            @Override
            public void cancelOrder() {
                if (orderInfo.getIsB2C() == 0 && orderInfo.getBeforeJD2CancelFlag() == 1) {//走退款申请流程
                    applyRefund();
                } else {
                    view.startCancelOrder();
                }
            }

            @Override
            public void checkLogistics() {
            }

            @Override
            public void confirmReceipt() {
                view.showConfirmReceiptDialog();
            }

            @Override
            public void contactService() {
                callServicePhone(orderInfo.getServicePhone());
            }

            @Override
            public void payNow() {
                payOrder();
            }

            @Override
            public void evaluate() {
                // Casts the view to BaseActivity, so this handler requires the view to be an
                // activity of that type.
                MyOrderManager.MANAGER.goOrderCommentDetail((BaseActivity) view,
                        orderInfo.getOrderId(),
                        orderInfo.getOrderStoreId(),
                        orderInfo.getStoreID(),
                        orderInfo.getTaskType(),
                        orderInfo.getTaskID(),
                        orderInfo.getIsEvaluate(),
                        orderInfo.getIsB2C());
            }

            @Override
            public void grabRedBag() {
            }

            @Override
            public void groupDetail() {
                // isB2C 0 selects the O2O group screen, and any other value selects the regular
                // group screen; inviteGroup routes the same way.
                if(orderInfo.getIsB2C()==0) {
                    ActivityNavigator.openFormO2OGroup((BaseMvpActivity) view, orderInfo.getGroupId(), orderInfo.getOrderId());
                }else{
                    ActivityNavigator.openFormGroup((BaseMvpActivity) view, orderInfo.getGroupId(), orderInfo.getOrderId());
                }
            }

            @Override
            public void inviteGroup() {
                if(orderInfo.getIsB2C()==0) {
                    ActivityNavigator.openFormO2OGroup(((BaseMvpActivity) view), orderInfo.getGroupId(), orderInfo.getOrderId());
                }else{
                    ActivityNavigator.openFormGroup(((BaseMvpActivity) view), orderInfo.getGroupId(), orderInfo.getOrderId());
                }
            }

            @Override
            public void verify() {
                MyOrderManager.MANAGER.goCheck((BaseMvpActivity) view);
            }

            @Override
            public void applyRefund() {
                RequestCancelOrderBean cancelOrderParm = new RequestCancelOrderBean();
                // Only the goods of the first store entry are sent, so storeGoodsList must be
                // non-null and non-empty. The list is copied so the request does not share the
                // order's own list.
                cancelOrderParm.setGoods(new ArrayList<>(orderInfo.getStoreGoodsList().get(0).getGoodsList()));
                cancelOrderParm.setOrderId(orderInfo.getOrderId());
                cancelOrderParm.setOrderStoreId(orderInfo.getOrderStoreId());
                cancelOrderParm.setOrderStatus(orderInfo.getOrderStatus());
                cancelOrderParm.setUserName(orderInfo.getAddrName());
                cancelOrderParm.setUserPhone(orderInfo.getAddrMobile());
                cancelOrderParm.setIsB2C(orderInfo.getIsB2C());
                cancelOrderParm.setOfflineOrderType(orderInfo.getOfflineOrderType());
                cancelOrderParm.setShippingTypes(new ArrayList<>(orderInfo.getShippingTypes()));
                // Approval is true only when addrStete equals 1020, and the request type is fixed
                // at 1011; both values are passed through unchanged to the cancel screen.
                cancelOrderParm.setApproval(orderInfo.getAddrStete() == 1020);
                cancelOrderParm.setType(1011);
                ActivityNavigator.openCancelOrder((BaseMvpActivity) view, cancelOrderParm);
            }

            @Override
            public void uploadIdCard() {
                MyOrderManager.MANAGER.UploadIDCard((BaseActivity) view, orderInfo.getCustomsDocId());
            }

            @Override
            public void delayReceive() {
                view.showDelayReceiveDialog();
            }

            @Override
            public void viewOrder() {
            }

            @Override
            public void viewCard() {
                MyOrderManager.MANAGER.seeCardDetail(view, orderInfo.getOrderStoreId());
            }

            @Override
            public void bindShare() {
                MyOrderManager.MANAGER.handleBindingShare(view, orderInfo.getOrderId(), String.valueOf(orderInfo.getGoodsCount()));
            }
        };
    }

    @Override
    public void release() {
        // Cancels outstanding RefundModel requests and tears down the shared manager before
        // leaving EventBus. Requests sent through MyOrderManager callbacks depend on that destroy
        // call.
        orderModel.cancelAll();
        MyOrderManager.MANAGER.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadOrderDetail(final String orderId, final String orderStoreId, final boolean postStatus) {
        view.showLoadingView(true);
        MyOrderManager.MANAGER.getOrderModel().getOrderDetail(orderId, orderStoreId, new HttpCallback<OrderInfoBean>() {
            @Override
            public void onSuccess(OrderInfoBean orderInfoBean) {
                view.showLoadingView(false);
                // Copies the order-level isB2C and card flag onto every store entry, so views that
                // render a single store have them without looking at the parent order.
                List<StoreGoodsListBean> storeList = orderInfoBean.getStoreGoodsList();
                if (!(storeList == null || storeList.isEmpty())) {
                    for (StoreGoodsListBean info : storeList) {
                        info.setIsB2C(orderInfoBean.getIsB2C());
                        info.setIsCardFlag(orderInfoBean.getIsCardFlag());
                    }
                }
                orderInfo = orderInfoBean;
                // Rows are rebuilt before showOrderInfo, so a view that calls getOrderDetails
                // while rendering gets rows for this order.
                buildOrderDetails(orderInfo);
                view.showOrderInfo(orderInfo);
                if (postStatus) {
                    view.postOrderStatusRefresh(orderInfo);
                }
            }

            @Override
            public void onError(String code, String msg, Throwable t) {
                view.showLoadingView(false);
                // On failure the message is shown as a toast and also passed to showError together
                // with the code.
                view.showToast(msg);
                view.showError(code, msg);
            }
        });
    }

    @Override
    public void callServicePhone(String phone) {
        // No message text is given, so the dialog gets only the phone number.
        view.showPhoneDialog(null, phone);
    }

    @Override
    public void doOrderAction(OrderInfoBean orderInfo, String action) {
        // Stores the order first, because the callback handlers that MyOrderManager may invoke
        // read orderInfo rather than the argument.
        this.orderInfo = orderInfo;
        int curStatus = orderInfo.getOrderStatus();
        OrderConfig config = OrderConfig.getOrderConfig(curStatus);
        MyOrderManager.MANAGER.doSomethingsByOrderStatus(orderInfo, config, action, orderActionListener);
    }

    @Override
    public List<MyOrderShippingTypeBean> buildShippingTypes( List<StoreGoodsListBean> storeGoodsList) {
        // A null or empty store list returns null rather than an empty list, and buildOrderDetails
        // treats null as "no rows".
        if (storeGoodsList == null || storeGoodsList.isEmpty())
            return null;
        // Keeps at most two entries: the first store whose order type is a foods order and the
        // first whose type is not. For stores [A foods, B other, C foods] the result is [A, B], in
        // encounter order.
        boolean hasFoodsOrder = false, hasOtherOrder = false;
        List<MyOrderShippingTypeBean> orderTypeList = new ArrayList<>();
        for ( StoreGoodsListBean shopOrder: storeGoodsList) {
            if (!hasFoodsOrder && OrderConfig.isFoodsOrder(shopOrder.getOrderType())) {
                orderTypeList.add(new MyOrderShippingTypeBean(shopOrder.getOrderType(), shopOrder.getShippingType()));
                hasFoodsOrder = true;
            }

            if (!hasOtherOrder && !OrderConfig.isFoodsOrder(shopOrder.getOrderType())) {
                orderTypeList.add(new MyOrderShippingTypeBean(shopOrder.getOrderType(), shopOrder.getShippingType()));
                hasOtherOrder = true;
            }
        }
        return orderTypeList;
    }

    @Override
    public void buildOrderDetails( OrderInfoBean listData) {
        List<MyOrderShippingTypeBean> orderTypeList = buildShippingTypes(listData.getStoreGoodsList());
        int orderStatus = listData.getOrderStatus();
        // The list is cleared before the null check below, so an order without stores leaves no
        // stale rows from a previous order.
        if (orderDetailList == null) {
            orderDetailList = new ArrayList<>();
        } else {
            orderDetailList.clear();
        }
        // 没有店铺商品时不显示配送方式
        if (orderTypeList == null) {
            return;
        }
        // Each entry becomes one row. A foods order gets the 用餐方式 label with the dining value; any
        // other order gets the 配送方式 label with the distribution value. Both take the config of the
        // whole order's status.
        if (orderTypeList.size() == 1) {
            if (OrderConfig.isFoodsOrder(orderTypeList.get(0).getOrderType())) {
                orderDetailList.add(new OrderDetailInfoBean("用餐方式", OrderConfig.getDiningValue(orderTypeList.get(0).getShappingType()),
                        OrderConfig.getOrderConfig(orderStatus)));
            } else {
                orderDetailList.add(new OrderDetailInfoBean("配送方式", OrderConfig.getDistributionValue(orderTypeList.get(0).getShappingType()),
                        OrderConfig.getOrderConfig(orderStatus)));
            }
        } else {
            for ( MyOrderShippingTypeBean shippingType: orderTypeList) {
                if (OrderConfig.isFoodsOrder(shippingType.getOrderType())) {
                    orderDetailList.add(new OrderDetailInfoBean("用餐方式", OrderConfig.getDiningValue(shippingType.getShappingType()),
                            OrderConfig.getOrderConfig(orderStatus)));
                } else {
                    orderDetailList.add(new OrderDetailInfoBean("配送方式", OrderConfig.getDistributionValue(shippingType.getShappingType()),
                            OrderConfig.getOrderConfig(orderStatus)));
                }
            }
        }
    }

    @Override
    public List<OrderDetailInfoBean> getOrderDetails() {
        return orderDetailList;
    }

    /**
     * 是否显示物流：isB2C 为 1 且有物流公司
     */
    @Override
    public boolean hasShippingCompany( OrderInfoBean orderInfo) {
        return orderInfo.getIsB2C() == 1 && !StringUtils.isEmpty((CharSequence) orderInfo.getShippingCompany());
    }

    /**
     * Delivered on the main thread. After a successful payment this screen is replaced by the
     * order list with the ALL status filter and the title icon flag set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent( EventMsg eventMsg) {
        switch (eventMsg.type) {
            case PAY_SUCCEED:
                GoMyOrderListParm parm = new GoMyOrderListParm();
                parm.setOrderStatus(OrderConfig.ALL.getStatus());
                parm.setSetTitleIcon(true);
                MyOrderListActivity.start(view.getContext(), parm);
                view.finish();
                break;
        }
    }

    private void payOrder() {
        String orderId = orderInfo.getOrderId();
        // Scales the amount string by 100 and converts it to an int, so 12.34 becomes 1234.
        int payAmount = DecimalUtils.toInt(DecimalUtils.multiplyStrings(orderInfo.getPayAmountStr() + "", "100"));
        MyOrderManager.MANAGER.payOrder(view.getContext(), orderId, payAmount, orderInfo.getPayTimeLeft());
    }

    @Override
    public void cancelOrder(final String orderId, final String orderStoreId , boolean withStoreId) {
        view.showLoadingView(true);
        // On success the detail is reloaded with postStatus true, so the new order state is
        // also posted to the other screens.
        MyOrderManager.MANAGER.cancleOrder(orderId, orderStoreId,withStoreId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String message) {
                view.showLoadingView(false);
                view.showToast(message);
                loadOrderDetail(orderId, orderStoreId, true);
            }

            @Override
            public void onError(String code, String message, Throwable t) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    @Override
    public void cancelOrderByReason( int orderType, final String orderId,  final String orderStoreId,  String cancelReason, String cancelDetail) {
        view.showLoadingView(true);
        orderModel.cancelOrder(orderType, null, orderStoreId, null, cancelReason, cancelDetail, false, new ResultCallback<CancleOrderSucessBean>() {
            @Override
            public void onSuccess( CancleOrderSucessBean cancleOrderSucessBean) {
                view.showLoadingView(false);
                view.showToast("取消订单成功");
                loadOrderDetail(orderId, orderStoreId, true);
            }

            @Override
            public void onError( String code,  String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    @Override
    public void delayReceive() {
        view.showLoadingView(true);
        // Reads the store id from orderInfo, so an order must already be loaded.
        MyOrderManager.MANAGER.delayReceive(orderInfo.getOrderStoreId(), new ResultCallback<OnlyMessageBean>() {
            @Override
            public void onSuccess( OnlyMessageBean response) {
                view.showLoadingView(false);
                // An empty success message produces no toast, but the reload still runs.
                if (!StringUtils.isEmpty((CharSequence) response.getMessage())) {
                    view.showToast(response.getMessage());
                }
                // Takes both ids from orderInfo when the response arrives, not when the request
                // was made.
                loadOrderDetail(orderInfo.getOrderId(), orderInfo.getOrderStoreId(), true);
            }

            @Override
            public void onError( String code,  String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    @Override
    public void confirmReceipt( final String orderId,  final String orderStoreId) {
        // Unlike the other requests, this one does not turn the loading view on, but both outcomes
        // turn it off.
        MyOrderManager.MANAGER.confirmGoods(orderId, orderStoreId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String message) {
                view.showLoadingView(false);
                view.showToast(message);
                loadOrderDetail(orderId, orderStoreId, true);
            }

            @Override
            public void onError(String code, String message, Throwable t) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    @Override
    public boolean hasRefundStatus( List<Integer> refundStatus) {
        // True when the list contains any one of these six codes, so a single match is enough. The
        // list must not be null.
        return refundStatus.contains(110)
                || refundStatus.contains(112)
                || refundStatus.contains(540)
                || refundStatus.contains(1022)
                || refundStatus.contains(1023)
                || refundStatus.contains(1024);

    }

    @Override
    public boolean isCancelable(OrderInfoBean orderInfo) {
        // Both conditions must hold: the status equals PENDING_DELIVERY, and isB2C satisfies
        // either the global or the deemed choice check.
        return orderInfo.getOrderStatus() == OrderConfig.PENDING_DELIVERY.getStatus()
                && (OrderConfig.isGlobaChoose( orderInfo.getIsB2C()) || OrderConfig.isDeemedChoose(orderInfo.getIsB2C()));
    }

    @Override
    public void showWeightNotice() {
        // Does nothing when the order has no weight notice. A notice without contentList is still
        // shown, with null content.
        if (orderInfo.getWeightNotice() != null) {
            List<String> mContent = null;
            if (orderInfo.getWeightNotice().contentList != null) {
                mContent = new ArrayList<>();
                for (WeightNoticeBean.WeightNoticeContentItem item : orderInfo.getWeightNotice().contentList) {
                    mContent.add(item.getContent());
                }
            }
            view.showWeightNotice(orderInfo.getWeightNotice().title, mContent);
        }
    }

    @Override
    public void drawRedBag(String orderId) {
        view.showLoadingView(true);
        OrderDrawBean orderDrawBean = new OrderDrawBean();
        orderDrawBean.setOrderId(orderId);
        // Shop and warehouse ids come from the stored order, while the order id comes from the
        // argument.
        orderDrawBean.setShopId(orderInfo.getShopId());
        orderDrawBean.setWarehouseId(orderInfo.getWarehouseId());
        MyOrderManager.MANAGER.orderDrawDialog(orderDrawBean, new ResultCallback<ShareRedBagBean>() {
            @Override
            public void onSuccess( ShareRedBagBean bean) {
                view.showLoadingView(false);
                view.showRedBagDialog(bean);
            }

            @Override
            public void onError( String code,  String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    private OrderActionCallback orderActionListener;
}
