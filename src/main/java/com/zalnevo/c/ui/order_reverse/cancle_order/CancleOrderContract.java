/*
 * Declares the two sides of the cancel and refund screen. The presenter loads order info and
 * reason lists and submits requests. The view receives the loaded order, errors and success
 * results. After calling a load method, the activity reads the reason lists through the getters
 * and checks them for null or empty before use.
 */
package com.zalnevo.c.ui.order_reverse.cancle_order;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.CancleOrderSucessBean;
import com.zalnevo.c.model.data.entity.OrderInfoBean;
import com.zalnevo.c.model.data.entity.RefundResonBean;

import java.util.ArrayList;

public interface CancleOrderContract {
    interface CancleOrderPresenter extends Releasable {

        void loadOrderInfo(String orderNo, String storeId);

        /**
         * The caller passes true when the order's isB2C counts as global-choose or deemed-choose.
         */
        void loadRefundReasons(boolean isGlobalShoping);

        void loadCancelReasons();

        /**
         * The activity passes the fixed type 1258, the chosen reason's value, the trimmed
         * description and the request's approval flag.
         */
        void submitCancelRequest(int type, int reasonCode, String orderStoreId, String desc, String realName, String contactPhone, boolean isVerification);

        /**
         * The activity passes the fixed codes 1101 and 1258, with contact details already filled
         * from the logged-in member when missing.
         */
        void submitRefundRequest(int type, int op, int reasonCode, String orderStoreId, String desc, String realName, String contactPhone);

        ArrayList<RefundResonBean> getRefundReasons();

        ArrayList<RefundResonBean> getCancelReasons();

    }

    interface CancleOrderView extends BaseView {
        void onOrderInfoLoaded(OrderInfoBean orderInfoBean);
        void showError(String errorMsg, String exDetailCode);
        void onCancelSuccess(CancleOrderSucessBean bean);
        void onRefundSuccess(CancleOrderSucessBean bean);
    }
}
