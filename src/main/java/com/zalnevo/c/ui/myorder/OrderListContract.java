/*
 * Declares the order list screen's view and presenter. The view shows full or appended pages of
 * orders, refresh state, coupons, red bag results and the cancel, confirm and delay dialogs. The
 * presenter loads orders and runs the same order actions as the detail screen, for list items. The
 * presenter extends Releasable, so its owner must release it.
 */
package com.zalnevo.c.ui.myorder;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.CouponBean;
import com.zalnevo.c.model.data.entity.GetOrderListParm;
import com.zalnevo.c.model.data.entity.MyOrderBean;
import com.zalnevo.c.model.data.entity.ShareRedBagBean;

import java.util.List;

public interface OrderListContract {
    interface OrderListView extends BaseView {
        void showOrderList( List<MyOrderBean> list);
        void callPhone(String phone);
        void hideErrorPage();
        void reloadList();
        void showError( String code, String error,  Throwable throwable);
        /**
         * Carries two flags: whether refreshing is in progress, and whether loading more is
         * enabled.
         */
        void showRefreshState( boolean refresh, boolean enableLoadMore);
        void showCancelOrderDialog( MyOrderBean order);
        void showConfirmReceiptDialog( MyOrderBean order);
        void showCoupons( List<CouponBean> couponBeans);
        void showRedBagDialog( ShareRedBagBean bean);
        void showDelayReceiveDialog();
        void showNoOrders();
        /**
         * Separate from showOrderList, so a view can add a page without replacing the orders it
         * already shows.
         */
        void appendOrders( List<MyOrderBean> list);
    }

    interface OrderListPresenter extends Releasable {
        void loadOrderList( GetOrderListParm parm);
        void loadCouponsAndOrders(String couponOrderId, int status);
        void delayReceive();
        void openOrderDetail(String taskType, int taskId, MyOrderBean item);
        void callServicePhone( String phone);
        void cancelOrder( String orderId,  String orderStoreId, boolean withStoreId);
        void cancelOrderByReason(int orderType, String orderId, String orderStoreId, String cancelReason, String cancelDetail);
        void confirmReceipt( String orderId,  String orderStoreId);
        boolean isOrderCancelable( MyOrderBean order);
        void doOrderAction( MyOrderBean order,  String action);
        /**
         * Paired with setRedBag, which lets a red bag be stored on the presenter and read back
         * later.
         */
        ShareRedBagBean getRedBag();
        /**
         * Takes the order id, whether to reload the list afterwards, and the list status and type.
         */
        void drawRedBag(String orderId, boolean reloadList, int status, int type);
        void setRedBag( ShareRedBagBean redBag);
    }
}
