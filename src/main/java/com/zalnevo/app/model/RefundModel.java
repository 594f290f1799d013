/*
 * Wraps after-sale and refund endpoints that are split across two service interfaces,
 * CustomerServiceApi and RefundService. Each call is created from RetrofitClient.INSTANCE, bound
 * to this model and enqueued, and its HttpCallback relays the outcome to the caller's
 * ResultCallback. Several operations exist once per service with the same arguments, such as
 * cancelling a refund, submitting a sponsor refund and uploading images, so the service used is
 * fixed by which method is called. cancelOrder is the only method that builds its own request
 * body. Both upload methods read the member id and token from DqgApplication at call time, and
 * every other method passes its arguments straight through.
 */
package com.zalnevo.app.model;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CancleOrderRquestBody;
import com.zalnevo.c.model.data.entity.CancleOrderSucessBean;
import com.zalnevo.c.model.data.entity.O2OCancleOrderBody;
import com.zalnevo.c.model.data.entity.RefundDetailsBean;
import com.zalnevo.c.model.data.entity.RefundEffectiveTimeBean;
import com.zalnevo.c.model.data.entity.RefundListBean;
import com.zalnevo.c.model.data.entity.RefundResonBean;
import com.zalnevo.c.model.data.entity.RefundUploadImageBean;
import com.zalnevo.c.model.data.entity.ReturnInfoBody;
import com.zalnevo.c.model.data.entity.SponsorRefundBody;
import com.zalnevo.c.model.data.entity.SponsorRefundResultBean;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.app.network.callback.HttpCallback;
import com.zalnevo.c.network.api.CustomerServiceApi;
import com.zalnevo.c.network.api.RefundService;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Declares no fields, so each method stands alone, and calls may be made in any order and may run
 * at the same time.
 */
public class RefundModel extends CancelableBaseModel {

    /**
     * Sends the member name and refund id to cancelRefund on CustomerServiceApi.
     * cancelAftersaleRefund sends the same two values to cancelRefund on RefundService, so changing
     * one of these methods does not change the other.
     */
    public void cancelRefund(String memberName, String refundInfoId, final ResultCallback<Boolean> callback) {
        // Goes to CustomerServiceApi. The Boolean is passed on unexamined, so onSuccess is called
        // whatever its value.
        RetrofitClient.INSTANCE.create(CustomerServiceApi.class).cancelRefund(memberName, refundInfoId).bind(this).enqueue(new HttpCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                // Error values are relayed in their original order. A failed cancel reaches only
                // onError from this method.
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

    public void getRefundDetails(String refundId, final ResultCallback<RefundDetailsBean> callback) {
        // refundId is a String, like refundInfoId in cancelRefund, so an id can move between these
        // calls without conversion.
        RetrofitClient.INSTANCE.create(CustomerServiceApi.class).getRefundDetails(refundId).bind(this).enqueue(new HttpCallback<RefundDetailsBean>() {

            @Override
            public void onSuccess(RefundDetailsBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

    public void getRefundEffectiveTime(String orderStoreId, final ResultCallback<RefundEffectiveTimeBean> callback) {
        // Keyed by orderStoreId, the same String that getRefundList and cancelOrder accept.
        RetrofitClient.INSTANCE.create(CustomerServiceApi.class).getRefundEffectiveTime(orderStoreId).bind(this)
                .enqueue(new HttpCallback<RefundEffectiveTimeBean>() {

                    @Override
                    public void onSuccess(RefundEffectiveTimeBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }

    public void submitSponsorRefund(SponsorRefundBody refundBody, final ResultCallback<SponsorRefundResultBean> callback) {
        // Sends the caller's body to saveSponsorRefund on CustomerServiceApi without checks.
        // submitAftersaleRefund sends the same body type to RefundService, so the caller picks the
        // endpoint by picking the method.
        RetrofitClient.INSTANCE.create(CustomerServiceApi.class).saveSponsorRefund(refundBody).bind(this)
                .enqueue(new HttpCallback<SponsorRefundResultBean>() {

                    @Override
                    public void onSuccess(SponsorRefundResultBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }

    public void getRefundList(String orderItemId, String orderStoreId, int page, int size,
                              final ResultCallback<List<RefundListBean>> callback) {
        // orderItemId and orderStoreId are both Strings, and page and size are both ints, so
        // either pair can be swapped without a compile error. Keep page before size, as
        // getRefundList declares.
        RetrofitClient.INSTANCE.create(CustomerServiceApi.class).getRefundList(orderItemId, orderStoreId, page, size)
                .bind(this).enqueue(new HttpCallback<List<RefundListBean>>() {

                    @Override
                    public void onSuccess(List<RefundListBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }

    public void uploadRefundImages(String afterSalesId, List<MultipartBody.Part> parts,
                                   final ResultCallback<List<RefundUploadImageBean>> callback) {
        // The member id and token are read from DqgApplication when the call is built, not stored
        // in this model. If getMemberId yields a String, Integer.valueOf throws
        // NumberFormatException on text that is not a whole number. That exception escapes this
        // method before any request is sent or any callback runs.
        RetrofitClient.INSTANCE.create(CustomerServiceApi.class).uploadRefundImages(Integer.valueOf(DqgApplication.getMemberId
                (DqgApplication.getAppContext())), DqgApplication.getMemberToken(DqgApplication.getAppContext()), afterSalesId, parts)
                .bind(this).enqueue(new HttpCallback<List<RefundUploadImageBean>>() {

                    @Override
                    public void onSuccess(List<RefundUploadImageBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }

    /**
     * Loads from getAfterSaleReasons, while getCancelReasons loads from
     * getCancelOrderAfterSaleReasons. Both deliver the same bean type, so the two lists cannot be
     * told apart by type.
     */
    public void getRefundReasons(final ResultCallback<List<RefundResonBean>> callback) {
        RetrofitClient.INSTANCE.create(CustomerServiceApi.class).getAfterSaleReasons().bind(this)
                .enqueue(new HttpCallback<List<RefundResonBean>>() {

                    @Override
                    public void onSuccess(List<RefundResonBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }

    public void getCancelReasons(final ResultCallback<List<RefundResonBean>> callback) {
        RetrofitClient.INSTANCE.create(CustomerServiceApi.class).getCancelOrderAfterSaleReasons().bind(this)
                .enqueue(new HttpCallback<List<RefundResonBean>>() {

                    @Override
                    public void onSuccess(List<RefundResonBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }

    public void cancelOrder(int types, String afterSaleReasonId , String orderStoreId, String remark,
                            String userName, String userTel, boolean isApproval,
                            final ResultCallback<CancleOrderSucessBean> callback) {
        // The request body is built here, unlike the other submits, which take a ready-made body.
        // A new body is made on each call, so no values carry over between cancellations.
        CancleOrderRquestBody cancleOrderRquestBody = new CancleOrderRquestBody();
        // types becomes aftermarketType, and isApproval becomes approval below, both copied
        // without checks.
        cancleOrderRquestBody.setAftermarketType(types);
        cancleOrderRquestBody.setOrderStoreId(orderStoreId);
        cancleOrderRquestBody.setApproval(isApproval);
        // userTel is always set, so a null or empty value is sent as given, while userName below
        // is guarded.
        cancleOrderRquestBody.setUserPhone(userTel);
        // userName is set only when StringUtils.isEmpty reports it non-empty. For example, an
        // empty userName leaves the body's name field at its default, while a non-empty name is
        // copied.
        if (!StringUtils.isEmpty(userName)) {
            cancleOrderRquestBody.setUserName(userName);
        }
        // afterSaleReasonId fills applicationReason and remark fills remarks. Both are copied
        // unchecked, even when null.
        cancleOrderRquestBody.setApplicationReason(afterSaleReasonId);
        cancleOrderRquestBody.setRemarks(remark);
        // cancelOrder goes to RefundService, while cancelO2OOrder goes to CustomerServiceApi. Both
        // report a CancleOrderSucessBean.
        RetrofitClient.INSTANCE.create(RefundService.class).cancelOrder(cancleOrderRquestBody).bind(this)
                .enqueue(new HttpCallback<CancleOrderSucessBean>() {

                    @Override
                    public void onSuccess(CancleOrderSucessBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }

    public void getAftersaleCancelReasons(final ResultCallback<List<RefundResonBean>> callback) {
        // Reads getCancelReason on RefundService, whereas getCancelReasons reads a
        // CustomerServiceApi endpoint. Both yield List<RefundResonBean>.
        RetrofitClient.INSTANCE.create(RefundService.class).getCancelReason().bind(this)
                .enqueue(new HttpCallback<List<RefundResonBean>>() {

                    @Override
                    public void onSuccess(List<RefundResonBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }

    public void uploadAftersaleImages(String afterSalesId, List<MultipartBody.Part> parts,
                                      final ResultCallback<List<RefundUploadImageBean>> callback) {
        // Builds its arguments the same way as uploadRefundImages, including the Integer.valueOf
        // conversion of the member id, but sends them to RefundService.
        RetrofitClient.INSTANCE.create(RefundService.class).uploadRefundImages(Integer.valueOf(DqgApplication.getMemberId(DqgApplication.getAppContext())),
                DqgApplication.getMemberToken(DqgApplication.getAppContext()), afterSalesId, parts).bind(this)
                .enqueue(new HttpCallback<List<RefundUploadImageBean>>() {

                    @Override
                    public void onSuccess(List<RefundUploadImageBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }

    /**
     * Calls getAfterSaleReason, while getAftersaleCancelReasons calls getCancelReason. No type argument
     * is sent from here.
     */
    public void getAftersaleReasons(final ResultCallback<List<RefundResonBean>> callback) {
        RetrofitClient.INSTANCE.create(RefundService.class).getAfterSaleReason().bind(this)
                .enqueue(new HttpCallback<List<RefundResonBean>>() {

                    @Override
                    public void onSuccess(List<RefundResonBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }

    public void cancelAftersaleRefund(String memberName, String refundInfoId, final ResultCallback<Boolean> callback) {
        // RefundService counterpart of cancelRefund with the same two String arguments. Its
        // Boolean result is relayed unexamined in the same way.
        RetrofitClient.INSTANCE.create(RefundService.class).cancelRefund(memberName, refundInfoId).bind(this).enqueue(new HttpCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

    public void submitAftersaleRefund(SponsorRefundBody refundBody, final ResultCallback<SponsorRefundResultBean> callback) {
        // RefundService version of submitSponsorRefund. The body is forwarded without checks.
        RetrofitClient.INSTANCE.create(RefundService.class).saveSponsorRefund(refundBody).bind(this)
                .enqueue(new HttpCallback<SponsorRefundResultBean>() {

                    @Override
                    public void onSuccess(SponsorRefundResultBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }

    public void submitReturnInfo(ReturnInfoBody refundBody, final ResultCallback<Boolean> callback) {
        // The ReturnInfoBody goes to saveReturnLogisticsInfo as given. The Boolean result is
        // relayed unexamined.
        RetrofitClient.INSTANCE.create(RefundService.class).saveReturnLogisticsInfo(refundBody).bind(this)
                .enqueue(new HttpCallback<Boolean>() {

                    @Override
                    public void onSuccess(Boolean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }

    public void getLogisticsCompanies(final ResultCallback<List<RefundResonBean>> callback) {
        // Logistics companies arrive as RefundResonBean, the same type as the reason lists, so a
        // handler written for those lists also accepts this result.
        RetrofitClient.INSTANCE.create(RefundService.class).getLogisticsCompany().bind(this)
                .enqueue(new HttpCallback<List<RefundResonBean>>() {

                    @Override
                    public void onSuccess(List<RefundResonBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }

    public void cancelO2OOrder(O2OCancleOrderBody orderBody, final ResultCallback<CancleOrderSucessBean> callback) {
        // The caller builds the O2OCancleOrderBody. Unlike cancelOrder, this method neither fills
        // nor checks any of its fields.
        RetrofitClient.INSTANCE.create(CustomerServiceApi.class).cancelO2OOrder(orderBody).bind(this)
                .enqueue(new HttpCallback<CancleOrderSucessBean>() {

                    @Override
                    public void onSuccess(CancleOrderSucessBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }

    public void getSponsorRefundReasons(final ResultCallback<List<RefundResonBean>> callback) {
        // Loads reasons from getPanScienceAfterSaleReasons on CustomerServiceApi. That makes a
        // third CustomerServiceApi source of List<RefundResonBean> in this class, besides
        // getAfterSaleReasons and getCancelOrderAfterSaleReasons.
        RetrofitClient.INSTANCE.create(CustomerServiceApi.class).getPanScienceAfterSaleReasons().bind(this)
                .enqueue(new HttpCallback<List<RefundResonBean>>() {

                    @Override
                    public void onSuccess(List<RefundResonBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }
}
