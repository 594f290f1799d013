package com.zalnevo.c.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.model.data.entity.HealthBimBean;
import com.zalnevo.c.model.data.entity.MemberHealthBimBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

//健康设备API
public interface HealthBimApi {

    /**
     * 健康设备
     */
    @POST("member_bmi/data/memberId/{memberId}")
    HttpCall<HttpResult<MemberHealthBimBean>> getMemberHealthBim(@Path("memberId") String memberId);

    @FormUrlEncoded
    @POST("member_bmi/save")
    HttpCall<HttpResult<HealthBimBean>> saveHealthBim(@Field("code") String code,
                                                      @Field("memberId") String memberId);

}
