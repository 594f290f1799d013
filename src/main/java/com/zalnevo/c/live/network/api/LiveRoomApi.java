/*
 * Retrofit interface: the two list calls send page and rows as form fields and return
 * ReqVideoItemBean items, while getLiveRoomInfo posts a RequestBody the caller builds.
 */
package com.zalnevo.c.live.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.live.model.data.ReqLiveRoomInfoBean;
import com.zalnevo.c.live.model.data.ReqPushBean;
import com.zalnevo.c.live.model.data.ReqVideoItemBean;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Live rooms: the rooms on air, the replays, a room's info and opening a room to broadcast.
 */
public interface LiveRoomApi {

    @FormUrlEncoded
    @POST("liveRoom/selectIngLiveList")
    HttpCall<HttpResult<List<ReqVideoItemBean>>> selectIngLiveList(@Field("page") int page, @Field("rows") int rows);

    /**
     * Uses the same paging as selectIngLiveList, for the history list.
     */
    @FormUrlEncoded
    @POST("liveRoom/selectHistoryLiveList")
    HttpCall<HttpResult<List<ReqVideoItemBean>>> selectHistoryLiveList(@Field("page") int page, @Field("rows") int rows);

    /**
     * Sends anchorId and channelId as form fields and returns a ReqPushBean for the new room.
     */
    @FormUrlEncoded
    @POST("liveRoom/createLiveRoom")
    HttpCall<HttpResult<ReqPushBean>> createLiveRoom(@Field("anchorId") String anchorId, @Field("channelId") String channelId);

    @POST("liveRoom/getLiveRoomInfo")
    HttpCall<HttpResult<ReqLiveRoomInfoBean>> getLiveRoomInfo(@Body RequestBody body);
}
