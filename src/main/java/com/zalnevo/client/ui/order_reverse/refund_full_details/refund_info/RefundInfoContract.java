/*
 * Declares the two sides of the refund-info screen. The presenter turns a RefundDetailsBean into
 * the lists the screen shows, loads and holds the logistics company choices, and builds and
 * submits the return-shipping body. The view side adds onLogisticsUploaded to BaseView as its
 * callback for the upload.
 */
package com.zalnevo.client.ui.order_reverse.refund_full_details.refund_info;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.OrderInfoGoodsListBean;
import com.zalnevo.c.model.data.entity.RefundDetailsBean;
import com.zalnevo.c.model.data.entity.RefundInfoBean;
import com.zalnevo.c.model.data.entity.RefundResonBean;
import com.zalnevo.c.model.data.entity.ReturnInfoBody;

import java.util.ArrayList;
import java.util.List;

public interface RefundInfoContract {
    interface View2 extends BaseView {
        void onLogisticsUploaded();
    }

    interface Presenter extends Releasable {
        List<RefundInfoBean> buildRefundInfoList(RefundDetailsBean detailsBean);
        List<OrderInfoGoodsListBean> buildGoodsList(List<RefundDetailsBean.DetailOutputListBean> list);
        /**
         * The fragment calls this only for logistics returns, before the company dialog reads
         * getLogisticsCompanies.
         */
        void loadLogisticsCompanies();
        void submitReturnInfo(ReturnInfoBody dto);
        /**
         * Positions in this list are the indexes buildReturnBody expects, and the fragment reads
         * each entry's isSelect flag to preselect one.
         */
        ArrayList<RefundResonBean> getLogisticsCompanies();

        String getRefundReasonText(int index);

        /**
         * 构造上半部分的物流信息
         */
        List<RefundInfoBean> buildLogisticsRefundInfoList(RefundDetailsBean detailsBean);

        List<RefundInfoBean> buildLogisticsFreightInfoList(RefundDetailsBean detailsBean);

        /**
         * logisticsCompanyIndex indexes getLogisticsCompanies(). Code and money arrive as trimmed text.
         */
        ReturnInfoBody buildReturnBody(int logisticsCompanyIndex, String logisticsCode, String logisticsMoney, RefundDetailsBean refundDetails);
    }

}
