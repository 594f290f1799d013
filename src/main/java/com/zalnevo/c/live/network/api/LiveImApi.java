/*
 * Retrofit interface that mixes two request styles. bindRoom and memberLogoutImRoom send groupId
 * and identifier as form fields, and the other calls post a RequestBody the caller builds.
 */
package com.zalnevo.c.live.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.live.model.data.ResImSigBean;
import com.zalnevo.c.live.model.data.ResLiveMemberBean;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The live rooms' chat groups: logging a member in to chat, joining and leaving a room's group,
 * and the room's audience.
 */
public interface LiveImApi {

    /**
     * Its answer, a ResImSigBean, carries what ImManager.login and LiveRoomManager.joinGroup need.
     */
    @POST("liveIm/userBindImRoom")
    HttpCall<HttpResult<ResImSigBean>> userBindImRoom(@Body RequestBody body);

    @FormUrlEncoded
    @POST("liveIm/bindRoom")
    HttpCall<HttpResult<Object>> bindRoom(@Field("groupId") String groupId, @Field("identifier") String identifier);

    @POST("liveIm/getLookMemberInfo")
    HttpCall<HttpResult<ResLiveMemberBean>> getLookMemberInfo(@Body RequestBody body);

    @FormUrlEncoded
    @POST("liveIm/memberLogoutImRoom")
    HttpCall<HttpResult<Object>> memberLogoutImRoom(@Field("groupId") String groupId, @Field("identifier") String identifier);

    /**
     * Returns the whole audience, while getLookMemberInfo returns a single member.
     */
    @POST("liveIm/getLookMemberList")
    HttpCall<HttpResult<List<ResLiveMemberBean>>> getLookMemberList(@Body RequestBody body);
}
