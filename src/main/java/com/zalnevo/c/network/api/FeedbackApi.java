/*
 * Declares the single Retrofit call that submits user feedback.
 */
package com.zalnevo.c.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.model.data.entity.ReqFeedBackBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The bean is serialised as the request body by the converter registered with Retrofit.
 */
public interface FeedbackApi {
    //反馈
    @POST("member/feedback")
    public HttpCall<HttpResult> submitFeedback(@Body ReqFeedBackBean body);
}
