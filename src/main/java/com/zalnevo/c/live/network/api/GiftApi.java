/*
 * Retrofit interface that sends the room's groupId with page and rows as form fields, so the gift
 * list arrives one page at a time.
 */
package com.zalnevo.c.live.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.live.model.data.ResLiveGiftBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The gifts a live room's audience can send.
 */
public interface GiftApi {

    @FormUrlEncoded
    @POST("gift/selectGiftList")
    HttpCall<HttpResult<List<ResLiveGiftBean>>> selectGiftList(@Field("groupId") String groupId, @Field("page") int page, @Field("rows") int rows);
}
