/*
 * Runs the refund application screen through RefundModel and reports back to RefundView.
 * loadRefundReasons stores is7Flag, which isPostageNeeded and checkRefundAmount read later, so it
 * must run first; before that is7Flag stays 0, postage reads false and every amount passes.
 * loadEffectiveTime builds the pickup dates list, which the view reads and updates through
 * getRefundDates and selectRefundDate. Photo upload and submission use the after-sale endpoints
 * when the seller is a third party and the refund endpoints otherwise.
 */
package com.zalnevo.c.ui.order_reverse.apply_for_refund;

import com.zalnevo.app.model.RefundModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.OrderInfoGoodsListBean;
import com.zalnevo.c.model.data.entity.RefundDateSelectBean;
import com.zalnevo.c.model.data.entity.RefundEffectiveTimeBean;
import com.zalnevo.c.model.data.entity.RefundResonBean;
import com.zalnevo.c.model.data.entity.RefundUploadImageBean;
import com.zalnevo.c.model.data.entity.SponsorRefundBody;
import com.zalnevo.c.model.data.entity.SponsorRefundResultBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 申请退款：加载退款原因与上门取件日期，上传凭证图片并提交退款申请。
 * 七天无理由（is7Flag 为 1）的订单：上门取件需付运费，且退款金额不低于七天无理由限额时才可上门取件。
 */
public class RefundApplyPresenterImpl implements RefundContract.RefundPresenter {
    /**
     * Milliseconds in one day: 24 x 60 x 60 x 1000 = 86,400,000.
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;
    // 可预约上门取件的天数
    private static final int PICKUP_DAYS = 7;

    private RefundContract.RefundView view;
    private RefundModel refundModel;
    private ArrayList<RefundResonBean> refundReasons;
    /**
     * Built once and only cleared and refilled, so the list returned by getRefundDates stays the
     * same object across reloads.
     */
    private ArrayList<RefundDateSelectBean> refundDates = new ArrayList<>();
    /**
     * Defaults to 0 until loadRefundReasons runs; only the value 1 turns on the seven-day rules
     * below.
     */
    private int is7Flag;

    public RefundApplyPresenterImpl(RefundContract.RefundView view) {
        this.view = view;
        refundModel = new RefundModel();
    }

    @Override
    public void loadRefundReasons(int is7Flag) {
        // Stored before the request goes out, so the seven-day checks take the new flag even if
        // loading the reasons fails.
        this.is7Flag = is7Flag;
        ResultCallback<List<RefundResonBean>> callback = new ResultCallback<List<RefundResonBean>>() {
            @Override
            public void onSuccess(List<RefundResonBean> list) {
                // The list is copied into an ArrayList to match getRefundReasons; a null result
                // leaves refundReasons null, and before any success getRefundReasons also returns
                // null.
                refundReasons = list == null ? null : new ArrayList<>(list);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showToast(msg);
            }
        };
        // Seven-day orders get their reasons from a separate list.
        if (is7Flag == 1) {
            refundModel.getSponsorRefundReasons(callback);
        } else {
            refundModel.getRefundReasons(callback);
        }
    }

    @Override
    public ArrayList<RefundResonBean> getRefundReasons() {
        return refundReasons;
    }

    /**
     * 上门取件日期：从最早可预约日起连续 PICKUP_DAYS 天
     */
    @Override
    public void loadEffectiveTime(String orderStoreId) {
        view.showLoadingView(true);
        refundModel.getRefundEffectiveTime(orderStoreId, new ResultCallback<RefundEffectiveTimeBean>() {
            @Override
            public void onSuccess(RefundEffectiveTimeBean bean) {
                view.showLoadingView(false);
                // Cleared first so a reload replaces the seven dates instead of adding seven more.
                refundDates.clear();
                for (int i = 0; i < PICKUP_DAYS; i++) {
                    RefundDateSelectBean date = new RefundDateSelectBean();
                    // Dates step one day apart from the start date in milliseconds; for start S
                    // they run S, S + 86,400,000, and so on up to S + 6 x 86,400,000.
                    date.setDate(bean.getStartDate() + i * ONE_DAY);
                    // The earliest date starts selected, so a date is selected even if the user
                    // never picks one.
                    date.setSelect(i == 0);
                    refundDates.add(date);
                }
                // refundDates is complete before the view is told, so reading getRefundDates from
                // showEffectiveTime sees the new dates.
                view.showEffectiveTime(bean);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showError(msg, code);
            }
        });
    }

    @Override
    public ArrayList<RefundDateSelectBean> getRefundDates() {
        return refundDates;
    }

    @Override
    public void selectRefundDate(int position) {
        // Exactly the date at position is selected and all others cleared; a position outside 0 to
        // size - 1 leaves none selected.
        for (int i = 0; i < refundDates.size(); i++) {
            refundDates.get(i).setSelect(i == position);
        }
    }

    /**
     * 是否需要运费：七天无理由退货的上门取件由用户承担运费
     */
    @Override
    public boolean isPostageNeeded(int refundReason) {
        // True only for seven-day orders.
        return is7Flag == 1;
    }

    /**
     * 七天无理由退货：退款金额（单价 x 数量）达到限额才可上门取件
     */
    @Override
    public boolean checkRefundAmount(int refundReason, OrderInfoGoodsListBean orderGoods, int refundNum, double minDropInMoney) {
        // Orders without the seven-day flag always pass the amount check.
        if (is7Flag != 1) {
            return true;
        }
        // Price times quantity must reach the limit: price 30.0 and refundNum 2 give 60.0, which
        // passes a limit of 50.0 but fails a limit of 80.0.
        return orderGoods.getGoodsPriceStr() * refundNum >= minDropInMoney;
    }

    /**
     * 提交按钮的状态由界面按已选原因、数量与图片校验，这里不需另取数据
     */
    @Override
    public void updateCommitButton(boolean isThirdPartySeller, int goodsSence) {
    }

    @Override
    public void uploadPhotos(String orderStoreId, List<MultipartBody.Part> parts, boolean isThirdPartySeller) {
        view.showLoadingView(true);
        ResultCallback<List<RefundUploadImageBean>> callback = new ResultCallback<List<RefundUploadImageBean>>() {
            @Override
            public void onSuccess(List<RefundUploadImageBean> images) {
                view.showLoadingView(false);
                // A null result still produces an empty list for showPhotos; otherwise the
                // addresses keep the server's order.
                List<String> urls = new ArrayList<>();
                if (images != null) {
                    for (RefundUploadImageBean image : images) {
                        urls.add(image.getUrl());
                    }
                }
                view.showPhotos(urls);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        };
        // Third-party sellers' photos go through the after-sale upload; all others through the
        // refund upload.
        if (isThirdPartySeller) {
            refundModel.uploadAftersaleImages(orderStoreId, parts, callback);
        } else {
            refundModel.uploadRefundImages(orderStoreId, parts, callback);
        }
    }

    @Override
    public void submitRefund(SponsorRefundBody body, boolean isThirdPartySeller) {
        view.showLoadingView(true);
        // Both outcomes clear the loading view before reporting, so it never stays on after the
        // request ends.
        ResultCallback<SponsorRefundResultBean> callback = new ResultCallback<SponsorRefundResultBean>() {
            @Override
            public void onSuccess(SponsorRefundResultBean result) {
                view.showLoadingView(false);
                view.showRefundResult(result);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        };
        // The same body goes to the after-sale submission for third-party sellers and to the
        // sponsor refund submission otherwise.
        if (isThirdPartySeller) {
            refundModel.submitAftersaleRefund(body, callback);
        } else {
            refundModel.submitSponsorRefund(body, callback);
        }
    }

    @Override
    public void release() {
        // Requests still in flight are cancelled through refundModel.cancelAll.
        refundModel.cancelAll();
    }
}
