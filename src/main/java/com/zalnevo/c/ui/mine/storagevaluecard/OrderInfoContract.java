/*
 * Defines the calls between the order detail view and OrderInfoPresenter. The presenter loads,
 * cancels, confirms and pays orders, dials the service line, draws a red bag and dispatches status
 * actions. The view shows the detail, the red bag, or that a cancel was refused.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.OrderInfoBean;
import com.zalnevo.c.model.data.entity.ShareRedBagBean;

public interface OrderInfoContract {

    interface View2 extends BaseView {
        void showOrderInfo(OrderInfoBean orderInfo);

        void showRedBag(ShareRedBagBean redBag);

        void showCancelRefused();

    }

    interface Presenter extends Releasable {
        void loadOrderInfo(String orderId,String orderStoreId, boolean hasAbroad);

        void cancelOrder(String orderId,String orderStoreId, boolean isStore);

        void payOrder(OrderInfoBean bean);

        void handleOrderStatus(OrderInfoBean orderInfo, String type);

        void callService(String tel);

        void confirmReceipt(String orderId,String orderStoreId);

        void drawRedBag(String orderCode);
    }
}
