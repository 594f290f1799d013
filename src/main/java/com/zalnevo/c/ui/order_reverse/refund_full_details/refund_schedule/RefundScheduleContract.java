package com.zalnevo.c.ui.order_reverse.refund_full_details.refund_schedule;

import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.internal.base.BaseView;

/**
 * Pairs the refund schedule screen with its presenter. View2 adds only the cancelled-refund callback.
 */
public interface RefundScheduleContract {

    interface View2 extends BaseView{

        void onRefundCancelled();
    }
    interface Presenter extends Releasable{

        void cancelRefund(String memberName, String refundInfoId, boolean isAftersale);

        /**
         * 是否是七天原因
         */
        boolean isSevenDayReason(int reason);
    }

}
