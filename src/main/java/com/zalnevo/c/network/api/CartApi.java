package com.zalnevo.c.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.model.data.entity.GoodsStoreBean;
import com.zalnevo.c.model.data.entity.ResCartBean;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CartApi {


    /**
     * 我常买
     */
    @FormUrlEncoded
    @POST("cart/usuallyBuyList")
    HttpCall<HttpResult<List<GoodsStoreBean>>> getUsuallyBuyList(@Field("page") int page, @Field("rows") int rows);


    @FormUrlEncoded
    @POST("cart/goodsValid")
    HttpCall<HttpResult<ResCartBean>> checkGoodsValid(@Field("shopId") String shopId,
                                                      @Field("foodDelivery") int foodDelivery,
                                                      @Field("goodsDelivery") int goodsDelivery,
                                                      @Field("goodsList") String goodsList);

    @POST("cart/goodsValid")
    HttpCall<HttpResult<ResCartBean>> checkGoodsValidRequest(@Body RequestBody body);

    @POST("cart/goodsCouponValid")
    HttpCall<HttpResult<ResCartBean>> checkGoodsCouponValid(@Body RequestBody body);

    @POST("cart/orderConfirm")
    HttpCall<HttpResult<ResCartBean>> confirmOrder(@Body RequestBody body);

    @POST("cart/lightingPayConfirm")
    HttpCall<HttpResult<ResCartBean>> confirmLightingPay(@Body RequestBody body);

}
