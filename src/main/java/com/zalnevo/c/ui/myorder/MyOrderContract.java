/*
 * Declares the two sides of the order detail screen. MyOrderView receives loaded orders, errors
 * and dialog requests. MyOrderPresenter takes the user's order actions and network calls and
 * answers through that view. The presenter extends Releasable, so whoever creates it must call
 * release when the screen goes away.
 */
package com.zalnevo.c.ui.myorder;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.MyOrderShippingTypeBean;
import com.zalnevo.c.model.data.entity.OrderDetailInfoBean;
import com.zalnevo.c.model.data.entity.OrderInfoBean;
import com.zalnevo.c.model.data.entity.ShareRedBagBean;
import com.zalnevo.c.model.data.entity.StoreGoodsListBean;

import java.util.List;

public interface MyOrderContract {

    interface MyOrderView extends BaseView {
        void showUploadIdCardDialog();
        void showConfirmReceiptDialog();
        void startCancelOrder();
        void showDelayReceiveDialog();
        void showError( String code, String msg);

        void showOrderInfo( OrderInfoBean orderInfo);

        /**
         * Called only after showOrderInfo, and only when loadOrderDetail was asked to post the
         * status.
         */
        void postOrderStatusRefresh( OrderInfoBean orderInfo);

        void showWeightNotice(String title, List<String> content);

        void showPhoneDialog(String message, String phone);

        void showRedBagDialog(ShareRedBagBean bean);
    }

    /**
     * Several methods without an order parameter work on the order last loaded or passed in, so
     * one of those calls must come first.
     */
    interface MyOrderPresenter extends Releasable {

        /**
         * postStatus decides whether postOrderStatusRefresh is also called after showOrderInfo once
         * loading succeeds.
         */
        void loadOrderDetail( String orderId, String orderStoreId, boolean postStatus);

        void callServicePhone(String phone);

        void doOrderAction( OrderInfoBean orderInfo,  String action);

        void cancelOrder(String orderId, String orderStoreId , boolean withStoreId);

        void cancelOrderByReason(int orderType, String orderId, String orderStoreId, String cancelReason, String cancelDetail);

        void confirmReceipt( String orderId,  String orderStoreId);

        boolean hasRefundStatus( List<Integer> refundStatus);

        boolean hasShippingCompany( OrderInfoBean orderInfo);

        void buildOrderDetails( OrderInfoBean listData);

        List<OrderDetailInfoBean> getOrderDetails();

        List<MyOrderShippingTypeBean> buildShippingTypes( List<StoreGoodsListBean> storeGoodsList);

        void delayReceive();

        void showWeightNotice();

        boolean isCancelable(OrderInfoBean orderInfo);

        void drawRedBag(String orderID);
    }
}
