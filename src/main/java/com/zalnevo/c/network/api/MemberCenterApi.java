/*
 * Declares the Retrofit POST endpoints for the member center: the level list and member-only goods
 * lists. The goods can be asked for by level with paging or by shop, and both goods calls read
 * their result into a MemberMallWrapBean.
 */
package com.zalnevo.c.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.model.data.entity.MemberCenterLevelBean;
import com.zalnevo.c.model.data.entity.MemberMallWrapBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MemberCenterApi {
    @POST("member/getmemberlevellist")
    HttpCall<HttpResult<List<MemberCenterLevelBean>>> getMemberLevelList();

    /**
     * The level is sent as an int, along with the page and rows paging fields.
     */
    @FormUrlEncoded
    @POST("member/memberLevelGoodsList")
    HttpCall<HttpResult<MemberMallWrapBean>> getMemberLevelGoodsList(@Field("level") int level, @Field("page") int page, @Field("rows") int rows);

    @FormUrlEncoded
    @POST("member/memberGoodsList")
    HttpCall<HttpResult<MemberMallWrapBean>> getMemberGoodsList(@Field("shopId") String shopId);
}
