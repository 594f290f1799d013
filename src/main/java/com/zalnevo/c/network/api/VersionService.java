/*
 * Declares two form-encoded calls: a version check keyed by platform and terminal codes, and a
 * gray-module list for an int version.
 */
package com.zalnevo.c.network.api;

import com.zalnevo.c.model.data.entity.GrayModuleBean;
import com.zalnevo.c.model.data.entity.VerisonBean;
import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VersionService {

    /**
     * platform and terminal are plain int fields, and the response is a single VerisonBean.
     */
    @FormUrlEncoded
    @POST("ver/check")
    HttpCall<HttpResult<VerisonBean>> checkVersion(@Field("platform") int platform, @Field("terminal") int terminal);

    @FormUrlEncoded
    @POST("grey/showModuleByMemberId")
    HttpCall<HttpResult<List<GrayModuleBean>>> getGrayModules(@Field("version") int version);
}
