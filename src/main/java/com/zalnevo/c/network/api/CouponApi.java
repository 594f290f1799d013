/*
 * Declares Retrofit endpoints for coupons: drawing, checking, binding by code or password, listing
 * and looking up details. Most calls send form-encoded POST fields. The two new-member calls send
 * no fields and therefore carry no @FormUrlEncoded. usableCouponList instead posts a caller-built
 * RequestBody unchanged, with that body's own content type.
 */
package com.zalnevo.c.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.model.data.entity.CouponBean;
import com.zalnevo.c.model.data.entity.IsDrawnCouponBean;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CouponApi {

    //代金券领取
    @FormUrlEncoded
    @POST("coupon/draw")
    public HttpCall<HttpResult> drawCoupon(@Field("batchType") String batchType, @Field("couponId") String couponId);

    //核对代金券领取情况
    @FormUrlEncoded
    @POST("coupon/isDrawn")
    public HttpCall<HttpResult> checkDrawn(@Field("batchType") String batchType, @Field("couponId") String couponId);

    //根据订单id查询代金券
    @FormUrlEncoded
    @POST("coupon/queryCouponListByOrderId")
    public HttpCall<HttpResult<List<CouponBean>>> queryCouponListByOrderId(@Field("orderId") String orderId);

    //我的代金券查询
    @FormUrlEncoded
    @POST("coupon/myList")
    public HttpCall<HttpResult<List<CouponBean>>> couponList(@Field("couponStatus") int couponStatus);

    //兑换优惠券
    @FormUrlEncoded
    @POST("coupon/bind")
    public HttpCall<HttpResult> bindCoupon(@Field("couponCode") String couponCode);

    //领取口令券
    @FormUrlEncoded
    @POST("coupon/drawPasswdCoupon")
    public HttpCall<HttpResult> drawPasswdCoupon(@Field("grantPasswd") String grantPasswd);

    //领取新人券
    @POST("coupon/drawNewMember")
    public HttpCall<HttpResult> drawNewMember();

    //是否领取过新人券
    @POST("coupon/isDrawnNewMember")
    public HttpCall<HttpResult<IsDrawnCouponBean>> isDrawnNewMember();

    //优惠券详情
    @FormUrlEncoded
    @POST("coupon/couponDetail")
    public HttpCall<HttpResult<CouponBean>> couponDetail(@Field("codeId") int codeId, @Field("templateId") int templateId);
    
    //查询优惠券详情
    @FormUrlEncoded
    @POST("coupon/queryCouponDetail")
    public HttpCall<HttpResult<CouponBean>> queryCouponDetail(@Field("codeId") int codeId, @Field("templateId") int templateId);

    //选择可用的优惠券
    @POST("coupon/usableList")
    public HttpCall<HttpResult<List<CouponBean>>> usableCouponList(@Body RequestBody requestBody);
}
