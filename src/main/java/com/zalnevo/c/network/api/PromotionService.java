/*
 * Declares the Retrofit endpoints behind the promotion screens: group-buy entry info, lists, goods
 * and details, panic-buying lists and goods, a share short link, a join check for group buys and
 * an order count. Every method is a form-encoded POST, so each @Field argument becomes one
 * key-value pair in the request body, and each path is resolved against the client's base URL. The
 * oto- and Kx-prefixed calls mirror several plain ones with the same fields and bean types, so one
 * parsing path can serve each family.
 */
package com.zalnevo.c.network.api;

import com.zalnevo.c.model.data.entity.GroupDetailBean;
import com.zalnevo.c.model.data.entity.LatelyInfoBean;
import com.zalnevo.c.model.data.entity.LimitGroupGoodsBean;
import com.zalnevo.c.model.data.entity.LimitGroupListBean;
import com.zalnevo.c.model.data.entity.OrderCountBean;
import com.zalnevo.c.model.data.entity.PanicBuyBean;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;
import com.zalnevo.c.model.data.entity.ShareShortLinkBean;
import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Argument order is not uniform across methods. getGroupBuyList and the panic-buying calls take
 * rows before page, while getGroupBuyGoodsList and getOtoGroupBuyGoodsList take page before rows.
 * Positional calls must follow each signature exactly: meaning rows 10 and page 2, a goods call
 * given (10, 2, id) would actually request page 10 with 2 rows.
 */
public interface PromotionService {
    // 标准er限时拼团入口接口
    @FormUrlEncoded
    @POST("promotion/groupBuyLatelyInfo")
    HttpCall<HttpResult<List<LatelyInfoBean>>> getGroupBuyLatelyInfo(
            @Field("proId") int proId
    );

    //标准版限时拼团列表
    @FormUrlEncoded
    @POST("promotion/groupBuyList")
    HttpCall<HttpResult<LimitGroupListBean>> getGroupBuyList(
            @Field("rows") int rows,
            @Field("page") int page
    );

    // 商品信息接口
    @FormUrlEncoded
    @POST("promotion/groupBuyGoodsList")
    HttpCall<HttpResult<List<LimitGroupGoodsBean>>> getGroupBuyGoodsList(
            @Field("page") int page,
            @Field("rows") int rows,
            @Field("proId") int proId
    );

    /**
     * Returns a single PanicBuyBean rather than a list, while the matching goods call returns a
     * List. listType is sent verbatim as a string, and getKxPanicBuyingList and
     * getOtoPanicBuyingList take the same three fields.
     */
    @FormUrlEncoded
    @POST("promotion/selectPanicBuyingList")
    HttpCall<HttpResult<PanicBuyBean>> getPanicBuyingList(
            @Field("rows") int rows,
            @Field("page") int page,
            @Field("listType") String listType
    );

    /**
     * proId is declared as a String here, whereas the group-buy calls declare it as an int. The
     * form field name sent is proId either way.
     */
    @FormUrlEncoded
    @POST("promotion/selectPanicBuyingGoodsList")
    HttpCall<HttpResult<List<PanicBuyGoodsBean>>> getPanicBuyingGoodsList(
            @Field("rows") int rows,
            @Field("page") int page,
            @Field("listType") String listType,
            @Field("proId") String proId
    );

    // 詳情頁分享獲取短域名接口
    @FormUrlEncoded
    @POST("invite/shareShortLinkGb")
    HttpCall<HttpResult<ShareShortLinkBean>> getShareShortLink(
            @Field("shopId") int shopId,
            @Field("path") String path,
            @Field("goodsId") int goodsId,
            @Field("gbId") int gbId,
            @Field("proId") int proId,
            @Field("sectionId") int sectionId,
            @Field("type") int type
    );

    // Group Buy Detail
    @FormUrlEncoded
    @POST("promotion/groupBuyDetail")
    HttpCall<HttpResult<GroupDetailBean>> getGroupBuyDetail(
            @Field("gbId") String gbId,
            @Field("orderId") String orderId
    );

    //验证是否可以参与拼团
    @FormUrlEncoded
    @POST("promotion/otoValidateJoinGroupBuy")
    HttpCall<HttpResult<Object>> validateJoinGroupBuy(
            @Field("createGb") boolean createGb,
            @Field("gbId") int gbId,
            @Field("goodsSkuId") int goodsSkuId,
            @Field("proId") int proId);

    ///order/orderCount
    @FormUrlEncoded
    @POST("order/orderCount")
    HttpCall<HttpResult<OrderCountBean>> getOrderCount(
            @Field("type") int type);


    // OTO 拼團
    @FormUrlEncoded
    @POST("promotion/otoGroupBuyList")
    HttpCall<HttpResult<LimitGroupListBean>> getOtoGroupBuyList(
            @Field("rows") int rows,
            @Field("page") int page
    );

    // 商品信息接口
    @FormUrlEncoded
    @POST("promotion/otoGroupBuyGoodsList")
    HttpCall<HttpResult<List<LimitGroupGoodsBean>>> getOtoGroupBuyGoodsList(
            @Field("page") int page,
            @Field("rows") int rows,
            @Field("proId") int proId
    );

    // 开薪抢购数据
    @FormUrlEncoded
    @POST("promotion/selectKXPanicBuyingList")
    HttpCall<HttpResult<PanicBuyBean>> getKxPanicBuyingList(
            @Field("rows") int rows,
            @Field("page") int page,
            @Field("listType") String listType
    );

    // 开薪抢购商品数据
    @FormUrlEncoded
    @POST("promotion/selectKXPanicBuyingGoodsList")
    HttpCall<HttpResult<List<PanicBuyGoodsBean>>> getKxPanicBuyingGoodsList(
            @Field("rows") int rows,
            @Field("page") int page,
            @Field("listType") String listType,
            @Field("proId") String proId
    );

    // Group Buy Detail
    @FormUrlEncoded
    @POST("promotion/otoGroupBuyDetail")
    HttpCall<HttpResult<GroupDetailBean>> getOtoGroupBuyDetail(
            @Field("gbId") String gbId,
            @Field("orderId") String orderId
    );

    /**
     * Has the same fields and bean type as getPanicBuyingList, with only the path differing, so
     * choosing this variant does not change the data model.
     */
    @FormUrlEncoded
    @POST("promotion/selectOTOPanicBuyingList")
    HttpCall<HttpResult<PanicBuyBean>> getOtoPanicBuyingList(
            @Field("rows") int rows,
            @Field("page") int page,
            @Field("listType") String listType
    );

    /**
     * Mirrors getPanicBuyingGoodsList and getKxPanicBuyingGoodsList field for field, including the
     * String proId.
     */
    @FormUrlEncoded
    @POST("promotion/selectOTOPanicBuyingGoodsList")
    HttpCall<HttpResult<List<PanicBuyGoodsBean>>> getOtoPanicBuyingGoodsList(
            @Field("rows") int rows,
            @Field("page") int page,
            @Field("listType") String listType,
            @Field("proId") String proId
    );
}
