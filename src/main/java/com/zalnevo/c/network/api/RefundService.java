/*
 * Declares the Retrofit endpoints for order cancellation and after-sale requests: reason and
 * logistics-company lookups, image upload, order cancel, after-sale submit and cancel, and return
 * shipping info. Each method's annotations select one of four request styles: no body, a
 * serialized request object, form fields, or multipart parts.
 */
package com.zalnevo.c.network.api;

import com.zalnevo.c.model.data.entity.CancleOrderRquestBody;
import com.zalnevo.c.model.data.entity.CancleOrderSucessBean;
import com.zalnevo.c.model.data.entity.RefundResonBean;
import com.zalnevo.c.model.data.entity.RefundUploadImageBean;
import com.zalnevo.c.model.data.entity.ReturnInfoBody;
import com.zalnevo.c.model.data.entity.SponsorRefundBody;
import com.zalnevo.c.model.data.entity.SponsorRefundResultBean;
import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Refund and after-sale endpoints. Each call returns an HttpCall wrapping the HttpResult envelope.
 */
public interface RefundService {
    /**
     * Takes no arguments and posts no body. getAfterSaleReason and getLogisticsCompany also return
     * lists of RefundResonBean.
     */
    @POST("overseasCustomerService/getCancelReason")
    HttpCall<HttpResult<List<RefundResonBean>>> getCancelReason();

    /**
     * memberId, token and orderStoreId become named parts. imgs has no part name because Retrofit
     * requires that for MultipartBody.Part values, so each part in the list must carry its own
     * form-data name.
     */
    @Multipart
    @POST("overseasCustomerService/upload")
    HttpCall<HttpResult<List<RefundUploadImageBean>>> uploadRefundImages(
            @Part("memberId") int memberId,
            @Part("token") String token,
            @Part("orderStoreId") String orderStoreId,
            @Part List<MultipartBody.Part> imgs);

    /**
     * The whole CancleOrderRquestBody is serialized as the request body by the configured
     * converter.
     */
    @POST("overseasCustomerService/cancelOrder")
    HttpCall<HttpResult<CancleOrderSucessBean>> cancelOrder(@Body CancleOrderRquestBody body);

    // 保存退货物流信息
    @POST("overseasCustomerService/saveReturnLogisticsInfo")
    HttpCall<HttpResult<Boolean>> saveReturnLogisticsInfo(@Body ReturnInfoBody body);

    // 保存发起的售后信息
    @POST("overseasCustomerService/save")
    HttpCall<HttpResult<SponsorRefundResultBean>> saveSponsorRefund(@Body SponsorRefundBody refundBody);

    // 取消售后申请
    @FormUrlEncoded
    @POST("overseasCustomerService/cancel")
    HttpCall<HttpResult<Boolean>> cancelRefund(@Field("memberName") String memberName, @Field("refundInfoId") String refundInfoId);

    // 获取售后申请的原因列表
    @POST("overseasCustomerService/getAfterSaleReason")
    HttpCall<HttpResult<List<RefundResonBean>>> getAfterSaleReason();
    // 获取物流公司列表
    @POST("overseasCustomerService/getLogisticsCompany")
    HttpCall<HttpResult<List<RefundResonBean>>> getLogisticsCompany();
}
