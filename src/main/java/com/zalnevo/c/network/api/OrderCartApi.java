/*
 * Declares Retrofit endpoints for checkout: creating a lightning-pay order, verifying settlement
 * at a location, and barcode lookup. The two lightning-pay methods post a caller-built RequestBody
 * unchanged, and verificationOrder sends coordinates as doubles.
 */
package com.zalnevo.c.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.model.data.entity.ScanGoodsBean;
import com.zalnevo.c.model.data.entity.VerificationOrderBean;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * lightingPay and lightingPayV2 share their body and reply type and differ only in path. The scan
 * methods hit the same paths as GoodsApi's scan calls but send only barCode and scanScene.
 */
public interface OrderCartApi {

    //生成闪电支付订单
    @POST("cart/lightingPay")
    public HttpCall<HttpResult<ResCartBean>> lightingPay(@Body RequestBody requestBody);

    //生成闪电支付订单（v2的）
    @POST("cart/v2/lightingPay")
    public HttpCall<HttpResult<ResCartBean>> lightingPayV2(@Body RequestBody requestBody);

    //结算检测
    @POST("order/verificationOrder")
    @FormUrlEncoded
    HttpCall<HttpResult<VerificationOrderBean>> verificationOrder(@Field("longitude") double longitude,@Field("latitude") double latitude);

    //扫码支付
    @POST("goods/queryScanCode")
    @FormUrlEncoded
    public HttpCall<HttpResult<ScanGoodsBean>> queryScanCode(@Field("barCode") String barCode, @Field("scanScene") int scanScene);

    //扫码接口v3
    @POST("goods/queryScanCode/v3")
    @FormUrlEncoded
    public HttpCall<HttpResult<ScanGoodsBean>> queryScanCodeV3(@Field("barCode") String barCode, @Field("scanScene") int scanScene);

}
