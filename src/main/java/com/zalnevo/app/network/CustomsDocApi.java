/*
 * Declares four Retrofit POST endpoints for customs-document records, each resolved relative to
 * the Retrofit base URL: fetch one by id, list a page, delete by id, and save. The first three
 * send form-encoded fields, while the save call sends a multipart body of text parts plus prebuilt
 * photo parts. Every method returns HttpCall, so the Retrofit instance that creates this interface
 * must have a call adapter that produces that type.
 */
package com.zalnevo.app.network;

import com.zalnevo.c.model.data.entity.CeriticateBean;
import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface CustomsDocApi {
    /**
     * 获取跨境支付证件
     */
    @FormUrlEncoded
    @POST("address/customsDoc")
    HttpCall<HttpResult<CeriticateBean>> getCustomsDoc(@Field("customsDocId") String customsDocId);

    /**
     * 分页获取跨境支付证件列表
     */
    @FormUrlEncoded
    @POST("address/customsDocList")
    HttpCall<HttpResult<List<CeriticateBean>>> listCustomsDocs(@Field("page") int page, @Field("rows") int rows);

    /**
     * 删除跨境支付证件
     */
    @FormUrlEncoded
    @POST("address/deleteCustomsDoc")
    HttpCall<HttpResult> deleteCustomsDoc(@Field("customsDocId") String customsDocId);

    /**
     * 保存跨境支付证件
     */
    @Multipart
    @POST("address/saveCustomsDoc")
    HttpCall<HttpResult> saveCustomsDoc(@Part("memberId") int memberId,
                                        @Part("token") String token,
                                        @Part("action") int action,
                                        @Part("customsDocId") String customsDocId,
                                        @Part("name") String name,
                                        @Part("idCard") String idCard,
                                        @Part List<MultipartBody.Part> photos);
}
