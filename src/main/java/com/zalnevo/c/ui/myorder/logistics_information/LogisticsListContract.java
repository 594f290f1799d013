/*
 * Contract for the logistics list screen: the presenter loads every shipment of one order store
 * and hands the list to the view, or passes the error code, message and cause on failure.
 */
package com.zalnevo.c.ui.myorder.logistics_information;

import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.c.model.data.entity.OrderQueryLogisticsForRegionInfoOutputListBean;

import java.util.List;

/**
 * 物流信息列表
 */

public interface LogisticsListContract {

    interface View2 extends BaseView {
        /**
         * Receives one entry per deliver region, which the list adapter renders as one row each.
         */
        void showLogisticsList(List<OrderQueryLogisticsForRegionInfoOutputListBean>logisticsList);
        void showLoadError(String code, String msg, Throwable throwable);
    }

    interface Presenter extends Releasable {
        void loadLogistics(String orderStoreId);
    }
}
