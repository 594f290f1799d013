/*
 * Declares the Retrofit POST endpoints for user messages: per-type message stats, a paged list for
 * one news type, and marking all messages read, each returning an HttpCall around an HttpResult.
 */
package com.zalnevo.c.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.model.data.entity.MessageBean;
import com.zalnevo.c.model.data.entity.MessageListBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessageApi {
    @POST("news/messagestat2c")
    HttpCall<HttpResult<List<MessageBean>>> getMessageStat();

    /**
     * page and rows are Strings here, unlike the int paging fields elsewhere; form encoding sends
     * both as text, so the request is the same.
     */
    @FormUrlEncoded
    @POST("news/messagelist2c")
    HttpCall<HttpResult<List<MessageListBean>>> getMessageList(@Field("newstype") String newsType, @Field("page") String page, @Field("rows") String rows);




    @POST("news/readAllNews")
    HttpCall<HttpResult<Object>> readAllNews();
}
