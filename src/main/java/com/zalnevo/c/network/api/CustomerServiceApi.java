/*
 * Declares the Retrofit endpoints for after-sale service: refund reason lists, evidence image
 * upload, submitting and cancelling refunds, refund lists and details, promotion goods on an
 * order, and the refund time limit. Each method returns an HttpCall wrapping an HttpResult, whose
 * type argument is the type the response data is read into. Every call is a POST, and each path is
 * resolved against the base URL of the Retrofit instance that creates this interface.
 */
package com.zalnevo.c.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.model.data.entity.CancleOrderSucessBean;
import com.zalnevo.c.model.data.entity.O2OCancleOrderBody;
import com.zalnevo.c.model.data.entity.OrderInfoGoodsListBean;
import com.zalnevo.c.model.data.entity.RefundDetailsBean;
import com.zalnevo.c.model.data.entity.RefundEffectiveTimeBean;
import com.zalnevo.c.model.data.entity.RefundListBean;
import com.zalnevo.c.model.data.entity.RefundResonBean;
import com.zalnevo.c.model.data.entity.RefundUploadImageBean;
import com.zalnevo.c.model.data.entity.SponsorRefundBody;
import com.zalnevo.c.model.data.entity.SponsorRefundResultBean;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface CustomerServiceApi {

    /**
     * The three reason endpoints share one return type and take no parameters, so they differ only
     * in path; the caller picks the list that matches its flow.
     */
    @POST("customerService/getAfterSaleReason")
    HttpCall<HttpResult<List<RefundResonBean>>> getAfterSaleReasons();

    @POST("customerService/getCancelOrderAfterSaleReason")
    HttpCall<HttpResult<List<RefundResonBean>>> getCancelOrderAfterSaleReasons();

    @POST("customerService/getPanScienceAfterSaleReason")
    HttpCall<HttpResult<List<RefundResonBean>>> getPanScienceAfterSaleReasons();



    /**
     * Multipart request: memberId, token and orderStoreId each go as a named part, and each
     * element of the unnamed list is added as its own part, so every image Part must already carry
     * its own form-data name and file body.
     */
    @Multipart
    @POST("customerService/upload")
    HttpCall<HttpResult<List<RefundUploadImageBean>>> uploadRefundImages( @Part("memberId") int memberId,
                                                                          @Part("token") String token,
                                                                          @Part("orderStoreId") String orderStoreId,
                                                                          @Part List<MultipartBody.Part> imgs);

    /**
     * The whole refund body is serialized by the converter configured on Retrofit, not sent as
     * form fields.
     */
    @POST("customerService/save")
    HttpCall<HttpResult<SponsorRefundResultBean>> saveSponsorRefund(@Body SponsorRefundBody refundBody);

    @POST("customerService/cancelOrder")
    HttpCall<HttpResult<CancleOrderSucessBean>> cancelO2OOrder(@Body O2OCancleOrderBody body);



    @FormUrlEncoded
    @POST("customerService/list")
    HttpCall<HttpResult<List<RefundListBean>>> getRefundList(@Field("orderItemId") String orderItemId, @Field("orderStoreId") String orderStoreId, @Field("page") int page, @Field("rows") int rows);

    @FormUrlEncoded
    @POST("customerService/details")
    HttpCall<HttpResult<RefundDetailsBean>> getRefundDetails(@Field("refundInfoId") String refundInfoId);

    @FormUrlEncoded
    @POST("customerService/cancel")
    HttpCall<HttpResult<Boolean>> cancelRefund(@Field("memberName") String memberName, @Field("refundInfoId") String refundInfoId);

    /**
     * Unlike the other methods here, this path sits under order/ rather than customerService/.
     */
    @FormUrlEncoded
    @POST("order/promotiongoods")
    HttpCall<HttpResult<List<OrderInfoGoodsListBean>>> getPromotionGoods(@Field("orderId") String orderId,
                                                                         @Field("orderStoreId") String orderStoreId,
                                                                         @Field("skuId") String skuId);

    @FormUrlEncoded
    @POST("customerService/getEffectiveTime")
    HttpCall<HttpResult<RefundEffectiveTimeBean>> getRefundEffectiveTime(@Field("orderStoreId") String orderStoreId);
}
