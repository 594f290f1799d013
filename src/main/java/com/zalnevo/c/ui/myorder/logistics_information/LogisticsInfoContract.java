/*
 * Contract for the logistics detail screen: the presenter loads one delivery's logistics data and
 * pushes it into the view as a summary plus one call per track segment, or reports failure through
 * showError. Release lets the screen stop outstanding work when it goes away.
 */
package com.zalnevo.c.ui.myorder.logistics_information;

import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.c.model.data.entity.LogisticsInfoBean;
import com.zalnevo.c.model.data.entity.LogisticsOutputListBean;

/**
 * 物流详情
 */

public interface LogisticsInfoContract {

    interface View2 extends BaseView {
        void showLogisticsInfo(LogisticsInfoBean logisticsInfo);
        /**
         * Domestic, customs and international segments each have their own call so the view can
         * fill a separate section per segment kind.
         */
        void showDomesticTrack(LogisticsOutputListBean logisticsInfo);
        void showCustomsTrack(LogisticsOutputListBean logisticsInfo);
        void showInternationalTrack(LogisticsOutputListBean logisticsInfo);
        void showError(String code, String msg);
    }

    interface Presenter extends Releasable {

        /**
         * The delivery number may be empty; the implementation then leaves it out of the request.
         */
        void loadLogisticsInfo(String orderStoreId, String deliverRegionId, String deliveryNo);

        /**
         * 获取业务状态中文文本
         * 分为：国际在途，国际签收，国内在途，国内签收。
         */
        String getStatusText(int bizStatus);
    }
}
