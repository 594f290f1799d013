/*
 * Pairs the view and presenter roles of the refund application screen. The presenter loads
 * reasons, dates and effective time, checks amounts, uploads photos and submits the refund, while
 * the view shows goods, errors, state changes and results.
 */
package com.zalnevo.c.ui.order_reverse.apply_for_refund;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.OrderInfoGoodsListBean;
import com.zalnevo.c.model.data.entity.RefundDateSelectBean;
import com.zalnevo.c.model.data.entity.RefundEffectiveTimeBean;
import com.zalnevo.c.model.data.entity.RefundResonBean;
import com.zalnevo.c.model.data.entity.SponsorRefundBody;
import com.zalnevo.c.model.data.entity.SponsorRefundResultBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public interface RefundContract {

    /**
     * Extends BaseView and receives results to display: goods, errors, refund state,
     * effective time, submission result and photos.
     */
    interface RefundView extends BaseView {

        void showGoodsList(List<OrderInfoGoodsListBean> list);

        void showError(String msg, String errorType);

        void onRefundStateChanged(int type);

        void showEffectiveTime(RefundEffectiveTimeBean bean);

        void showRefundResult(SponsorRefundResultBean bean);

        void showPhotos(List<String> photos);
    }

    /**
     * Mixes queries that return a value at once (checkRefundAmount, getRefundReasons,
     * getRefundDates, isPostageNeeded) with void requests whose outcome is not returned to the
     * caller.
     */
    interface RefundPresenter extends Releasable {
        void loadEffectiveTime(String orderStoreId);

        /**
         * Returns whether refunding refundNum units of orderGoods passes the check for the given
         * reason and minDropInMoney.
         */
        boolean checkRefundAmount(int refundReason, OrderInfoGoodsListBean orderGoods, int refundNum, double minDropInMoney);

        ArrayList<RefundResonBean> getRefundReasons();
        ArrayList<RefundDateSelectBean> getRefundDates();

        boolean isPostageNeeded(int refundReason);
        void updateCommitButton(boolean isThirdPartySeller, int goodsSence);

        void submitRefund(SponsorRefundBody body, boolean isThirdPartySeller);

        void loadRefundReasons(int is7Flag);
        void selectRefundDate(int position);

        /**
         * Takes photos already wrapped as OkHttp MultipartBody parts, so the caller must build the
         * parts before calling.
         */
        void uploadPhotos(String orderStoreId, List<MultipartBody.Part> parts, boolean isThirdPartySeller);
    }
}
