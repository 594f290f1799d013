/*
 * Runs the refund schedule screen's cancel action. cancelRefund shows the loading view, sends the
 * request through the presenter's own RefundModel, and one shared callback hides the loading view
 * and then either reports the cancellation or toasts the error message. release cancels the
 * model's pending requests.
 */
package com.zalnevo.c.ui.order_reverse.refund_full_details.refund_schedule;

import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.model.RefundModel;
import com.zalnevo.c.model.callback.ResultCallback;

public class RefundSchedulePresenter implements RefundScheduleContract.Presenter {

    RefundScheduleContract.View2 view;
    RefundModel model;

    public RefundSchedulePresenter(RefundScheduleContract.View2 view) {
        this.view = view;
        model=new RefundModel();
    }

    @Override
    public void release() {
        // The owner calls this when the screen goes away, so requests still in flight are
        // cancelled.
        model.cancelAll();
    }

    @Override
    public void cancelRefund(String memberName, String refundInfoId, boolean isAftersale) {
        view.showLoadingView(true);
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                view.showLoadingView(false);
                // Any success counts as cancelled, whatever the Boolean result is.
                view.onRefundCancelled();
            }

            @Override
            public void onError(String errCode, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        };

        // Both branches use the same callback. Only the model call changes, depending on whether
        // the refund is an after-sale one.
        if (isAftersale){
            model.cancelAftersaleRefund(memberName,refundInfoId,callback);
        }else {
            model.cancelRefund(memberName,refundInfoId,callback);
        }

    }

    @Override
    public boolean isSevenDayReason(int reason) {
        return OrderConfig.is7Reason(reason);
    }
}
