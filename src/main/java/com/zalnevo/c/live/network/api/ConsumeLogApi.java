/*
 * Retrofit interface with one POST whose body the caller builds as a ready RequestBody.
 */
package com.zalnevo.c.live.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Records a gift sent to the host.
 */
public interface ConsumeLogApi {

    @POST("consumeLog/sendGift")
    HttpCall<HttpResult<Object>> sendGift(@Body RequestBody body);
}
