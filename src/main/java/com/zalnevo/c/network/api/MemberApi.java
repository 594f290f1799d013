/*
 * Declares the Retrofit endpoints for member accounts: profile reads, growth value, score, tasks
 * and equity lists, photo uploads, verification codes, login, registration, logout, password
 * changes, exclusive codes and sharing. Every method is a POST that returns an HttpCall around an
 * HttpResult typed by its payload. Form methods send their arguments as URL-encoded fields,
 * multipart methods send named parts plus one file part, and the no-argument methods send no
 * declared parameters.
 */
package com.zalnevo.c.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.model.data.entity.GrowValueBean;
import com.zalnevo.c.model.data.entity.LoginMemberBean;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.model.data.entity.MemberCodeBean;
import com.zalnevo.c.model.data.entity.MemberTaskBean;
import com.zalnevo.c.model.data.entity.MembereQuityListBean;
import com.zalnevo.c.model.data.entity.MyScoreBean;
import com.zalnevo.c.model.data.entity.PrintPhotoCountBean;
import com.zalnevo.c.model.data.entity.ScoreGoodsBean;
import com.zalnevo.c.model.data.entity.ScoreRecordBean;
import com.zalnevo.c.model.data.entity.UploadPrintPhotoBean;
import com.zalnevo.c.model.data.entity.VipActivityInfoBean;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface MemberApi {
    /**
     * getMemberInfo and getMemberInfoString hit the same path; only the type the response data is
     * read into differs, MemberBean here and String below.
     */
    @POST("member/getmemberinfo")
    HttpCall<HttpResult<MemberBean>> getMemberInfo();



    @POST("member/getmemberinfo")
    HttpCall<HttpResult<String>> getMemberInfoString();

    @FormUrlEncoded
    @POST("member/getmemberequityinfo")
    HttpCall<HttpResult<VipActivityInfoBean>> getMemberEquityInfo(@Field("equityId") int equityId);

    @FormUrlEncoded
    @POST("member/getmembergrowthvaluelist")
    HttpCall<HttpResult<GrowValueBean>> getGrowthValueList(@Field("page") int page, @Field("rows") int rows);

    @FormUrlEncoded
    @POST("member/getmemberscorelist")
    HttpCall<HttpResult<MyScoreBean>> getMemberScoreList(@Field("page") int page, @Field("rows") int rows);

    @FormUrlEncoded
    @POST("order/scorerecordlist")
    HttpCall<HttpResult<List<ScoreRecordBean>>> getScoreRecordList(@Field("page") int page, @Field("rows") int rows);

    @FormUrlEncoded
    @POST("member/getmembertasklist")
    HttpCall<HttpResult<List<MemberTaskBean>>> getMemberTaskList(@Field("levelId") int levelId, @Field("page") int page, @Field("rows") int rows);

    /**
     * memberId, token, taskType and taskId go as named parts beside one unnamed file part, which
     * must already carry its own form-data name.
     */
    @Multipart
    @POST("member/modify/photo")
    HttpCall<HttpResult<Object>> modifyMemberPhoto(@Part("memberId") int memberId,
                                           @Part("token") String token,
                                           @Part("taskType") int taskType,
                                           @Part("taskId") int taskId,
                                           @Part MultipartBody.Part part);

    /**
     * Same layout as the photo change above, without the task parts, and the response is read as
     * an UploadPrintPhotoBean.
     */
    @Multipart
    @POST("upload/uploadMemberPicture")
    HttpCall<HttpResult<UploadPrintPhotoBean>> uploadMemberPicture(@Part("memberId") int memberId,
                                           @Part("token") String token,
                                           @Part MultipartBody.Part part);


    @FormUrlEncoded
    @POST("member/integralGoodsList")
    HttpCall<HttpResult<List<ScoreGoodsBean>>> getIntegralGoodsList(@Field("shopId") String shopId);

    /**
     * codeType and isVoice are ints sent as form text.
     */
    @FormUrlEncoded
    @POST("member/send/dentifycode")
    HttpCall<HttpResult<Object>> sendIdentifyCode(@Field("mobile") String mobile, @Field("codeType") int codeType, @Field("isVoice") int isVoice);

    @FormUrlEncoded
    @POST("member/modify/device")
    HttpCall<HttpResult<Object>> modifyDevice(@Field("deviceCode") String deviceCode, @Field("deviceType") String deviceType);

    /**
     * Password login; fastLogin below takes a code instead of pwd and adds cityName, and both read
     * the response as a LoginMemberBean.
     */
    @FormUrlEncoded
    @POST("member/login")
    HttpCall<HttpResult<LoginMemberBean>> login(@Field("mobile") String mobile, @Field("pwd") String pwd, @Field("channel") int channel, @Field("deviceCode") String deviceCode, @Field("deviceType") int deviceType);

    @FormUrlEncoded
    @POST("member/fastlogin")
    HttpCall<HttpResult<LoginMemberBean>> fastLogin(@Field("mobile") String mobile, @Field("code") String code, @Field("channel") int channel, @Field("deviceCode") String deviceCode, @Field("deviceType") int deviceType,@Field("cityName") String cityName);

    @FormUrlEncoded
    @POST("member/modify/info")
    HttpCall<HttpResult<Object>> modifyInfo(@Field("birth") String birth, @Field("nickName") String nickName, @Field("sex") int sex, @Field("taskId") String taskId, @Field("taskType") String taskType);

    /**
     * memberId, token and tempToken are passed explicitly as form fields rather than taken from
     * elsewhere.
     */
    @FormUrlEncoded
    @POST("member/logout")
    HttpCall<HttpResult<Object>> logout(@Field("memberId") String memberId, @Field("token") String token, @Field("tempToken") String tempToken);

    @FormUrlEncoded
    @POST("member/register")
    HttpCall<HttpResult<LoginMemberBean>> register(@Field("mobile") String mobile, @Field("pwd") String pwd, @Field("code") String code, @Field("channel") int channel);

    @FormUrlEncoded
    @POST("member/modify/pwd")
    HttpCall<HttpResult> modifyPassword(@Field("confirmPwd") String confirmPwd, @Field("memberId") String memberId, @Field("newPwd") String newPwd, @Field("pwd") String pwd, @Field("token") String token);

    /**
     * Every field here is a String, including deviceType and channel, which login takes as ints;
     * form encoding sends both as text, so the request looks the same either way.
     */
    @FormUrlEncoded
    @POST("member/forget")
    HttpCall<HttpResult<LoginMemberBean>> forgetPassword(@Field("code") String code, @Field("deviceCode") String deviceCode, @Field("deviceType") String deviceType, @Field("memberId") String memberId, @Field("mobile") String mobile, @Field("pwd") String pwd, @Field("channel") String channel, @Field("ua") String ua);

    /**
     * Shares the MemberBean result type with getMemberInfo and getMemberAllInfo, but each of the
     * three calls its own path.
     */
    @POST("member/getMemberScoreValueCard")
    HttpCall<HttpResult<MemberBean>> getMemberScoreValueCard();

    @FormUrlEncoded
    @POST("member/createexclusivecode")
    HttpCall<HttpResult<MemberCodeBean>> createExclusiveCode(@Field("exclusiveCodeType") int exclusiveCodeType);

    @FormUrlEncoded
    @POST("member/getmemberequitylist")
    HttpCall<HttpResult<MembereQuityListBean>> getMemberEquityList(@Field("page") int page, @Field("rows") int rows);

    @FormUrlEncoded
    @POST("member/share")
    HttpCall<HttpResult<Object>> shareBusiness(@Field("businessId") String businessId, @Field("businessType") int businessType, @Field("shareChannel") int shareChannel);


    /**
     * Listed with member calls, but the path sits under order/.
     */
    @POST("order/queryorderprintphotocounts")
    HttpCall<HttpResult<PrintPhotoCountBean>> getPrintPhotoCount();


    @FormUrlEncoded
    @POST("member/setmembersign")
    HttpCall<HttpResult> setMemberSign(@Field("taskId") int taskId, @Field("taskType") int taskType);

    @POST("member/getmemberallinfo")
    HttpCall<HttpResult<MemberBean>> getMemberAllInfo();


    @POST("member/checkexclusivecode")
    HttpCall<HttpResult<String>> checkExclusiveCode();
}
