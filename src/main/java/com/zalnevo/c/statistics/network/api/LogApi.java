/*
 * Retrofit API that POSTs a raw request body built by the caller to the relative "log" path and
 * returns an HttpCall.
 */
package com.zalnevo.c.statistics.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LogApi {
    @POST("log")
    HttpCall<HttpResult> upload(@Body RequestBody requestBody);

}
