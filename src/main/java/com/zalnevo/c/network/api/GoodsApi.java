/*
 * Declares Retrofit endpoints for goods: barcode lookup, product detail, name search, category
 * lists, activity cards, cross-border goods, add-on purchase choices and coupon-eligible goods.
 * Paged calls pass page and rows as form fields. goodsList differs from the others: it posts a
 * caller-built RequestBody instead of form fields. Coordinates here are sent as strings, so the
 * caller controls their text format.
 */
package com.zalnevo.c.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.model.data.entity.CouponGoodsListWrapperBean;
import com.zalnevo.c.model.data.entity.EventListBean;
import com.zalnevo.c.model.data.entity.GoodsCateListBean;
import com.zalnevo.c.model.data.entity.GoodsDetailsStoreBean;
import com.zalnevo.c.model.data.entity.GoodsStoreBean;
import com.zalnevo.c.model.data.entity.PromotionGoodsListBean;
import com.zalnevo.c.model.data.entity.ScanGoodsBean;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * queryScanCode and queryScanCodeV3 take identical parameters and differ only in path, so the
 * caller picks the server version by choosing the method. OrderCartApi declares the same two paths
 * without the longitude and latitude fields. The search text in searchGoodsByName and
 * goodsByCoupon is sent under the key goodsName. addOnItemGoodsList sends eight fields, and a null
 * String among them is dropped from the form by Retrofit.
 */
public interface GoodsApi {

    //扫码支付
    @POST("goods/queryScanCode")
    @FormUrlEncoded
    HttpCall<HttpResult<ScanGoodsBean>> queryScanCode(@Field("barCode") String barCode, @Field("scanScene") int scanScene, @Field("longitude") String longitude, @Field("latitude") String latitude);

    //扫码支付v3
    @POST("goods/queryScanCode/v3")
    @FormUrlEncoded
    HttpCall<HttpResult<ScanGoodsBean>> queryScanCodeV3(@Field("barCode") String barCode, @Field("scanScene") int scanScene, @Field("longitude") String longitude, @Field("latitude") String latitude);

    //商品详情
    @POST("goods/goodsDetail")
    @FormUrlEncoded
    HttpCall<HttpResult<GoodsDetailsStoreBean>> goodsDetail(@Field("goodsId") String goodsId, @Field("storeId") String storeId, @Field("shopId") String shopId);

    //根据商品名称搜索商品
    @POST("goods/nameSearch")
    @FormUrlEncoded
    HttpCall<HttpResult<List<GoodsStoreBean>>> searchGoodsByName(@Field("crossBorder") int crossBorder, @Field("goodsName") String searchText,
                                                                 @Field("page") int page, @Field("rows") int rows);

    //根据商品分类 获取商品列表
    @POST("goods/goodsList")
    HttpCall<HttpResult<GoodsCateListBean>> goodsList(@Body RequestBody requestBody);

    //获取活动卡
    @POST("goods/activityCard")
    @FormUrlEncoded
    HttpCall<HttpResult<EventListBean>> activityCard(@Field("cardType") int cardType,@Field("isHistory") int isHistory);

    //获取跨境购商品
    @POST("goods/crossBorderList")
    @FormUrlEncoded
    HttpCall<HttpResult<List<GoodsStoreBean>>> crossBorderGoods(@Field("page") int page, @Field("rows") int rows);

    //选择商品加价购
    @POST("goods/queryAddOnItemGoodsList")
    @FormUrlEncoded
    HttpCall<HttpResult<PromotionGoodsListBean>> addOnItemGoodsList(@Field("proId") String proId, @Field("shopId") String shopId,
                                                                    @Field("addressId") String addressId,
                                                                    @Field("goodsName") String goodsName,@Field("foodDelivery") int foodDelivery,
                                                                    @Field("goodsDelivery") int goodsDelivery,
                                                                    @Field("page") int page, @Field("rows") int rows);

    //优惠券支持商品查询
    @POST("goods/goodsListByCoupon")
    @FormUrlEncoded
    HttpCall<HttpResult<CouponGoodsListWrapperBean>> goodsByCoupon(@Field("codeId") int codeId, @Field("templateId") int templateId,
                                                                   @Field("goodsName") String searchText, @Field("page") int page,
                                                                   @Field("rows") int rows);

}
