/*
 * Declares the Retrofit endpoints for orders: integral order time, order creation for several
 * order kinds, order list, detail and cancel, receipt and pickup, logistics queries, payment,
 * rebuy, the draw dialog and coupon checks. Creation methods take a prebuilt RequestBody, list,
 * detail and cancel take a free-form field map, and the rest send named form fields or a
 * serialized bean. Every call is a POST returning an HttpCall around an HttpResult typed by its
 * payload.
 */
package com.zalnevo.c.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.model.data.entity.GetLogisticsInfoBean;
import com.zalnevo.c.model.data.entity.GoodsCouponBean;
import com.zalnevo.c.model.data.entity.LogisticsInfoBean;
import com.zalnevo.c.model.data.entity.LogisticsListBean;
import com.zalnevo.c.model.data.entity.MyOrderBean;
import com.zalnevo.c.model.data.entity.OnlyMessageBean;
import com.zalnevo.c.model.data.entity.OrderCreatedBean;
import com.zalnevo.c.model.data.entity.OrderDrawBean;
import com.zalnevo.c.model.data.entity.OrderInfoBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.model.data.entity.ScoreOrderTimeBean;
import com.zalnevo.c.model.data.entity.ShareRedBagBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderApi {
    @FormUrlEncoded
    @POST("cart/integralOrderTime")
    HttpCall<HttpResult<ScoreOrderTimeBean>> getIntegralOrderTime(@Field("delivery") int delivery, @Field("goodsId") String goodsId, @Field("mobile") String mobile,
                                                                  @Field("shopId") String shopId, @Field("skuId") String skuId, @Field("storeId") String storeId);

    /**
     * A raw RequestBody goes out as given without the converter, so the caller sets its content
     * type and encoding; the three creation methods below work the same way and all return an
     * OrderCreatedBean.
     */
    @POST("order/create")
    HttpCall<HttpResult<OrderCreatedBean>> createOrder(@Body RequestBody o2ONormarlRequestBean);


    @POST("order/createglobal")
    HttpCall<HttpResult<OrderCreatedBean>> createGlobalOrder(@Body RequestBody o2ONormarlRequestBean);


    @POST("order/createGroupBuyingO2O")
    HttpCall<HttpResult<OrderCreatedBean>> createGroupBuyingOrder(@Body RequestBody groupRequestBean);


    @POST("order/createHarshSelect")
    HttpCall<HttpResult<OrderCreatedBean>> createHarshSelectOrder(@Body RequestBody Bodybody);


    @FormUrlEncoded
    @POST("order/list")
    HttpCall<HttpResult<List<MyOrderBean>>> getOrderList(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("order/detail")
    HttpCall<HttpResult<OrderInfoBean>> getOrderDetail(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("order/cancel")
    HttpCall<HttpResult<OnlyMessageBean>> cancelOrder(@FieldMap Map<String, String> hashMap);


    @FormUrlEncoded
    @POST("order/deplayReceive")
    HttpCall<HttpResult<OnlyMessageBean>> delayReceive(@Field("orderStoreId") String orderStoreId);

    @FormUrlEncoded
    @POST("order/received")
    HttpCall<HttpResult<OnlyMessageBean>> confirmReceived(@Field("orderId") String orderId, @Field("orderStoreId") String orderStoreId);

    @FormUrlEncoded
    @POST("order/queryregionlogisticsV2")
    HttpCall<HttpResult<LogisticsListBean>> queryRegionLogistics(@Field("orderStoreId") String orderStoreId);

    /**
     * Unlike queryRegionLogistics, which sends orderStoreId as a form field, this sends a whole
     * bean as the converter-serialized body.
     */
    @POST("order/querylogisticsV2")
    HttpCall<HttpResult<LogisticsInfoBean>> queryLogistics(@Body GetLogisticsInfoBean getLogisticsInfoBean);

    @FormUrlEncoded
    @POST("order/pickup")
    HttpCall<HttpResult<OnlyMessageBean>> pickupOrder(@Field("orderId") String orderId, @Field("orderStoreId") String orderStoreId);

    /**
     * payType and thirdPayAmount are ints sent as form text.
     */
    @FormUrlEncoded
    @POST("order/topay")
    HttpCall<HttpResult<OrderCreatedBean>> payOrder(@Field("orderId") String orderId, @Field("payType") int payType, @Field("thirdPayAmount") int thirdPayAmount);


    @FormUrlEncoded
    @POST("order/rebuy")
    HttpCall<HttpResult<OnlyMessageBean>> rebuyOrder(@Field("orderStoreId") String storeId);

    /**
     * The OrderDrawBean goes as the converter-serialized body, and the reply is read as a
     * ShareRedBagBean.
     */
    @POST("grabRedPackage/orderDrawDialog")
    HttpCall<HttpResult<ShareRedBagBean>> getOrderDrawDialog(@Body OrderDrawBean carWash);

    /**
     * The coupon bean goes as the serialized body, and the result is read as a ResCartBean.
     */
    @POST("cart/goodsCouponValid")
    HttpCall<HttpResult<ResCartBean>> validateGoodsCoupon(@Body GoodsCouponBean couponBean);
}
