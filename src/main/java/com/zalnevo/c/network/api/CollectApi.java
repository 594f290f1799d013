package com.zalnevo.c.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.model.data.entity.ArticleBean;
import com.zalnevo.c.model.data.entity.CookBookBean;
import com.zalnevo.c.model.data.entity.GoodsCollectBean;
import com.zalnevo.c.model.data.entity.StoreCollectBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CollectApi {

    @FormUrlEncoded
    @POST("collect/cancel")
    HttpCall<HttpResult> cancelCollect(@Field("dataId") String dataId, @Field("dataType") String dataType);

    @FormUrlEncoded
    @POST("collect/goodsList")
    HttpCall<HttpResult<List<GoodsCollectBean>>> getGoodsCollectList(@Field("page") String page
            , @Field("rows") String rows, @Field("shopId") String shopId);

    @FormUrlEncoded
    @POST("collect/collect")
    HttpCall<HttpResult> addCollect(@Field("dataId") String dataId, @Field("dataType") String dataType);

    @FormUrlEncoded
    @POST("collect/storeList")
    HttpCall<HttpResult<List<StoreCollectBean>>> getStoreCollectList(@Field("page") String page
            , @Field("rows") String rows, @Field("shopId") String shopId);


    @FormUrlEncoded
    @POST("collect/articleList")
    HttpCall<HttpResult<List<ArticleBean>>> getArticleCollectList(@Field("page") String page
            , @Field("rows") String rows, @Field("shopId") String shopId);

    @FormUrlEncoded
    @POST("collect/cookBookList")
    HttpCall<HttpResult<List<CookBookBean>>> getCookBookCollectList(@Field("page") String page
            , @Field("rows") String rows, @Field("shopId") String shopId);
}
