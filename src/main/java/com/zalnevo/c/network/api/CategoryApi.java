package com.zalnevo.c.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.model.data.entity.ClassifyBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CategoryApi {

    @FormUrlEncoded
    @POST("category/list")
    HttpCall<HttpResult<ClassifyBean>> getCategoryList(@Field("shopId") String shopId);
}
