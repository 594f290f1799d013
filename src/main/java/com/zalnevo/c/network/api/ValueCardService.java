/*
 * Declares the Retrofit endpoints for stored-value cards: current and history card packs, balance
 * and consumption logs, purchase history, binding, sharing, purchase options and recommendations,
 * plus special-order creation and a coupon check. createSpecialOrder and validateGoodsCoupon send
 * a body object, and three calls send nothing at all. bindValueCard and bindValueCardFromOrder
 * return a raw HttpResult with no type argument, so their payload is untyped.
 */
package com.zalnevo.c.network.api;

import com.zalnevo.c.model.data.entity.BuyCardHistoryBean;
import com.zalnevo.c.model.data.entity.BuyCardListBean;
import com.zalnevo.c.model.data.entity.BuyCardRecommendBean;
import com.zalnevo.c.model.data.entity.CardGoodsInfoBean;
import com.zalnevo.c.model.data.entity.CardPackageBean;
import com.zalnevo.c.model.data.entity.CardShareInfoBean;
import com.zalnevo.c.model.data.entity.MyBalanceLogBean;
import com.zalnevo.c.model.data.entity.OrderCreatedBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.model.data.entity.ValueCardConsumeBean;
import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ValueCardService {
    // Get ValueCard list
    @POST("member/getmycardpack")
    HttpCall<HttpResult<CardPackageBean>> getMyCardPack();

    /**
     * Page comes before rows here, so getMyBalanceLog(1, 20) asks for page 1 with 20 rows.
     */
    @FormUrlEncoded
    @POST("member/getmybalancelog")
    HttpCall<HttpResult<List<MyBalanceLogBean>>> getMyBalanceLog(@Field("page") int page, @Field("rows") int rows);

    /**
     * The CardGoodsInfoBean is serialized whole as the request body by the configured converter.
     */
    @POST("order/createSpecial")
    HttpCall<HttpResult<OrderCreatedBean>> createSpecialOrder(@Body CardGoodsInfoBean body);

    // Get value card consumer history
    @FormUrlEncoded
    @POST("member/getmyvaluecardconsumelog")
    HttpCall<HttpResult<ValueCardConsumeBean>> getMyValueCardConsumeLog(
            @Field("valueCardCode") String valueCardCode);

    // Get card purchase history
    @FormUrlEncoded
    @POST("valueCard/getOrderValueCardPageList")
    HttpCall<HttpResult<List<BuyCardHistoryBean>>> getOrderValueCardHistory(
            @Field("orderId")  String orderId,
            @Field("page")  int page,
            @Field("rows")  int rows
    );

    // Bind value card
    @FormUrlEncoded
    @POST("member/bindvaluecard")
    HttpCall<HttpResult> bindValueCard(
            @Field("valueCardPwd") String valueCardPwd,
            @Field("valueCardCode") String valueCardCode);

    /**
     * shareChannel is sent as an int form field alongside the path and card code.
     */
    @FormUrlEncoded
    @POST("valueCard/getValueCardShare")
    HttpCall<HttpResult<CardShareInfoBean>> getValueCardShare(
            @Field("path") String path,
            @Field("valueCardCode") String valueCardCode,
            @Field("shareChannel") int shareChannel
    );

    /**
     * Uses the same path as getOrderValueCardHistory but takes its fields from a map, so callers
     * choose the keys themselves. Retrofit rejects null keys or values, so optional fields must be
     * left out of the map rather than set to null.
     */
    @FormUrlEncoded
    @POST("valueCard/getOrderValueCardPageList")
    HttpCall<HttpResult<List<BuyCardHistoryBean>>> getOrderValueCardHistoryByMap(@FieldMap HashMap<String, String> params);
    // 校验专区券
    @POST("cart/goodsCouponValid")
    HttpCall<HttpResult<ResCartBean>> validateGoodsCoupon(@Body RequestBody response);

    // Get History ValueCard list
    @POST("member/getmyhistorycardpack")
    HttpCall<HttpResult<CardPackageBean>> getHistoryCardPack();

    // 获取购买储值卡可用分店列表
    @FormUrlEncoded
    @POST("goods/queryStoredValueCard")
    HttpCall<HttpResult<List<BuyCardListBean>>> getStoredValueCards( @Field("shopId") String shopId);

    // Bind value card from order
    @FormUrlEncoded
    @POST("valueCard/bindValueCardFromBuy")
    HttpCall<HttpResult> bindValueCardFromOrder(
            @Field("orderId") String orderId,
            @Field("valueCardCode") String valueCardCode);

    /**
     * Takes no arguments and posts no body.
     */
    @POST("valueCard/getCardListByRecommend")
    HttpCall<HttpResult<BuyCardRecommendBean>> getRecommendedCardList();
}
