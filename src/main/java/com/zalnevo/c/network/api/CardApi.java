package com.zalnevo.c.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.model.data.entity.CardDetailBody;
import com.zalnevo.c.model.data.entity.CardInfoBean;
import com.zalnevo.c.model.data.entity.CardLogBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CardApi {
    /**
     * 列出所有的网红卡
     */
    @POST("consumeCard/cardList")
    HttpCall<HttpResult<List<CardInfoBean>>> getCardList();

    /**
     * 网红卡详情
     */
    @POST("consumeCard/detail")
    HttpCall<HttpResult<List<CardInfoBean>>> getCardDetail(@Body CardDetailBody body);

    /**
     * 网红卡变更记录
     */
    @FormUrlEncoded
    @POST("consumeCard/cardLogList")
    HttpCall<HttpResult<List<CardLogBean>>> getCardLogList(@Field("cardNo") String cardNo,
                                                            @Field("page") int page,
                                                            @Field("rows") int rows);

    /**
     * 过期网红卡
     */
    @POST("consumeCard/invalidCardList")
    HttpCall<HttpResult<List<CardInfoBean>>> getInvalidCardList();

}
