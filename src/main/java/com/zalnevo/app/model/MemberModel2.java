/*
 * Wraps the member, login and account endpoints of MemberApi, and each method makes one
 * asynchronous request whose outcome goes to a ResultCallback the caller supplies. Every call
 * takes the same path: create the service from RetrofitClient.INSTANCE, bind it to this model,
 * enqueue it, then forward the result or the error's code, message and throwable unchanged. The
 * two photo uploads differ, because they read the member id and token from DqgApplication
 * themselves and wrap a file in a multipart part. uploadCompressedPhoto also shrinks the image
 * first. The three-argument recordShare is the one method that reports nothing back.
 */
package com.zalnevo.app.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.GrowValueBean;
import com.zalnevo.c.model.data.entity.LoginMemberBean;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.model.data.entity.MemberCodeBean;
import com.zalnevo.c.model.data.entity.MemberTaskBean;
import com.zalnevo.c.model.data.entity.MembereQuityListBean;
import com.zalnevo.c.model.data.entity.MyScoreBean;
import com.zalnevo.c.model.data.entity.PrintPhotoCountBean;
import com.zalnevo.c.model.data.entity.UploadPrintPhotoBean;
import com.zalnevo.c.model.data.entity.VipActivityInfoBean;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.app.network.callback.HttpCallback;
import com.zalnevo.c.network.api.MemberApi;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds no fields of its own, so its methods can be called in any order and any number of times.
 * Each call's outcome arrives only through the callback passed to that call.
 */
public class MemberModel2 extends CancelableBaseModel {

    /**
     * Password login. The constants 218 and 1 go out with every request, on either side of the
     * device id. loginWithCode sends the same pair, and register sends the same 218.
     */
    public void login(String phone, String pwd, String deviceId, final ResultCallback<LoginMemberBean> callback) {
        // Phone and password go first, and the reply is the LoginMemberBean the server returns.
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .login(phone, pwd, 218, deviceId, 1)
                .bind(this)
                .enqueue(new HttpCallback<LoginMemberBean>() {
                    @Override
                    public void onSuccess(LoginMemberBean result) {
                        // The bean is handed over as received. Nothing in this model stores the
                        // login result, so saving the member id or token is up to the caller.
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * Has the same shape as login but calls fastLogin, with the verification code in place of the
     * password and wxToken appended as the last argument.
     */
    public void loginWithCode(String phone, String code, String deviceId, String wxToken, final ResultCallback<LoginMemberBean> callback) {
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .fastLogin(phone, code, 218, deviceId, 1, wxToken)
                .bind(this)
                .enqueue(new HttpCallback<LoginMemberBean>() {
                    @Override
                    public void onSuccess(LoginMemberBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });

    }

    /**
     * 第三方快捷登录后注册
     */
    public void register(String phone, String password, String code,
                            final ResultCallback<LoginMemberBean> callback) {
        // Unlike the two login calls, this sends no device id and no trailing 1. The verification
        // code goes third, after the password.
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .register(phone, password, code, 218)
                .bind(this)
                .enqueue(new HttpCallback<LoginMemberBean>() {
                    @Override
                    public void onSuccess(LoginMemberBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * Fire and forget: both handlers are empty, so the caller learns nothing about success or
     * failure. The overload with a callback also calls shareBusiness and reports the outcome.
     */
    public void recordShare(String businessId, int businessType, int shareChannel) {
        // Arguments go to shareBusiness in the order they arrive, business type before channel.
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .shareBusiness(businessId, businessType, shareChannel)
                .bind(this)
                .enqueue(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                    }
                });
    }

    /**
     * Sends the file at filePath as it is, with no size or existence check in this method.
     */
    public void uploadFile(String filePath, final ResultCallback callback) {
        // Creating the File object does not touch the disk, so an empty or wrong path is not
        // detected here. RequestBody reads the bytes only when the request is written, so a
        // missing file shows up during sending.
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), file);
        // The form field is named file and carries the file's own name, for example avatar.jpg for
        // /sdcard/avatar.jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The member id is stored as a string and parsed here. A null or non-numeric id makes
        // Integer.valueOf throw NumberFormatException out of this method before any request is
        // made, and since there is no try block the callback is never told. The fixed values 206
        // and 0 go out with every upload.
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .modifyMemberPhoto(Integer.valueOf(DqgApplication.getMemberId(DqgApplication.getAppContext())), DqgApplication.getMemberToken(DqgApplication.getAppContext()),
                        206, 0, body)
                .bind(this)
                .enqueue(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * Compresses the photo before uploading it. Unlike uploadFile, it turns any exception raised
     * while compressing, reading the member id or enqueueing into a callback error.
     */
    public void uploadCompressedPhoto(Context context, String filePath, final ResultCallback callback) {
        // The path is not checked here. Any exception that compressToFile or the steps after it
        // throw for a bad path is reported by the catch block below.
        File file = new File(filePath);
        try {
            // The copy is limited by a maximum width of 750 pixels, re-encoded as JPEG at quality
            // 50, and written to the shared public Pictures directory. This method never deletes
            // that copy, so it stays on the device after the upload.
            File compressFile = new Compressor(context)
                    .setMaxWidth(750)
                    .setQuality(50)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                    .compressToFile(file);
            // The compressed copy, not the original, becomes the request body.
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), compressFile);
            // The part is named after the original file, not the compressed copy. A PNG at
            // /sdcard/a.png is therefore sent under the name a.png with JPEG content.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            // This endpoint is uploadMemberPicture and takes only the id, the token and the part,
            // with none of the fixed values uploadFile sends. Its reply is typed
            // UploadPrintPhotoBean.
            RetrofitClient.INSTANCE
                    .create(MemberApi.class)
                    .uploadMemberPicture(Integer.valueOf(DqgApplication.getMemberId(DqgApplication.getAppContext())),
                            DqgApplication.getMemberToken(DqgApplication.getAppContext()), body)
                    .bind(this)
                    .enqueue(new HttpCallback<UploadPrintPhotoBean>() {
                        @Override
                        public void onSuccess(UploadPrintPhotoBean result) {
                            callback.onSuccess(result);
                        }

                        @Override
                        public void onError(String code, String msg, Throwable throwable) {
                            callback.onError(code, msg, throwable);
                        }
                    });
        } catch (Exception e) {
            // The code argument is null here, so handlers that branch on the code must allow null.
            // The message may also be null when the exception carries none. Exceptions thrown
            // later inside the asynchronous handlers are not caught by this block.
            callback.onError(null, e.getMessage(), e);
        }
    }

    /**
     * Birth date, nick name and sex go out with the task id and task type the caller gives.
     */
    public void submitInfo(String birth, String nickName, int sex, String taskId, String taskType, final ResultCallback callback) {
        // sex is the only int field. The rest, including taskId and taskType, are strings passed
        // exactly as given.
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .modifyInfo(birth, nickName, sex, taskId, taskType)
                .bind(this)
                .enqueue(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });

    }

    /**
     * The callback is raw, so the PrintPhotoCountBean reaches the caller as an untyped value that
     * must be cast.
     */
    public void getPrintPhotoCount(final ResultCallback callback) {
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .getPrintPhotoCount()
                .bind(this)
                .enqueue(new HttpCallback<PrintPhotoCountBean>() {
                    @Override
                    public void onSuccess(PrintPhotoCountBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * The endpoint takes channel and ua last, after memberId, mobile and pwd. The argument
     * order below therefore differs from this method's parameter order, so keep the two in step
     * when adding fields.
     */
    public void resetPassword(String code, String deviceCode, String deviceType, String channel, String ua, String memberId, String mobile, String pwd, final ResultCallback<LoginMemberBean> callback) {
        // The reply is a LoginMemberBean, the same type that login and register return.
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .forgetPassword(code, deviceCode, deviceType, memberId, mobile, pwd, channel, ua)
                .bind(this)
                .enqueue(new HttpCallback<LoginMemberBean>() {
                    @Override
                    public void onSuccess(LoginMemberBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });

    }

    /**
     * Sends the device code (the push token the application got) and the device type.
     */
    public void updateDevice(String deviceCode, String deviceType, final ResultCallback callback) {
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .modifyDevice(deviceCode, deviceType)
                .bind(this)
                .enqueue(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        callback.onSuccess(object);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * 发送短信验证码: codeType tells the server what the code is for, isVoice 1 asks for a voice
     * call instead of an SMS.
     */
    public void sendVerifyCode(String phone, int codeType, int isVoice, final ResultCallback callback) {
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .sendIdentifyCode(phone, codeType, isVoice)
                .bind(this)
                .enqueue(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        callback.onSuccess(object);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * The caller supplies memberId, token and tempToken. Unlike the uploads, nothing is read from
     * DqgApplication here.
     */
    public void logout(String memberId, String token, String tempToken, final ResultCallback callback) {
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .logout(memberId, token, tempToken)
                .bind(this)
                .enqueue(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        // The server's reply is passed on as a plain Object. Nothing in this model
                        // clears the stored member id or token after logout.
                        callback.onSuccess(object);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * 获取会员信息
     */
    public void getMemberInfo(final ResultCallback<MemberBean> callback) {
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .getMemberInfo()
                .bind(this)
                .enqueue(new HttpCallback<MemberBean>() {
                    @Override
                    public void onSuccess(MemberBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * Delivers a MemberBean like getMemberInfo and getMemberAllInfo, but reads it from the
     * getMemberScoreValueCard endpoint. Each of the three uses a different endpoint.
     */
    public void getMemberScoreValueCard(final ResultCallback<MemberBean> callback) {
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .getMemberScoreValueCard()
                .bind(this)
                .enqueue(new HttpCallback<MemberBean>() {
                    @Override
                    public void onSuccess(MemberBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * 获取我的积分列表
     */
    public void getMyScore(int currentPage, int pageSize, final ResultCallback<MyScoreBean> callback) {
        // The paging values go through unchanged, and the reply is a single MyScoreBean, not a
        // list.
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .getMemberScoreList(currentPage, pageSize)
                .bind(this)
                .enqueue(new HttpCallback<MyScoreBean>() {
                    @Override
                    public void onSuccess(MyScoreBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * 获取权益列表
     */
    public void getMemberEquityList(int currentPage, int pageSize, final ResultCallback<MembereQuityListBean> callback) {
        // Follows the same paging pattern as getMyScore, and the reply is one
        // MembereQuityListBean.
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .getMemberEquityList(currentPage, pageSize)
                .bind(this)
                .enqueue(new HttpCallback<MembereQuityListBean>() {
                    @Override
                    public void onSuccess(MembereQuityListBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * The equity id is sent to getMemberEquityInfo, and the reply is read as a
     * VipActivityInfoBean.
     */
    public void getVipActivityInfo(int equityId, final ResultCallback<VipActivityInfoBean> callback) {
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .getMemberEquityInfo(equityId)
                .bind(this)
                .enqueue(new HttpCallback<VipActivityInfoBean>() {
                    @Override
                    public void onSuccess(VipActivityInfoBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });

    }

    /**
     * levelId and the paging values pass through unchanged, and the server's list is handed over
     * as is.
     */
    public void getMemberTasks(int levelId, int currentPage, int pageSize, final ResultCallback<List<MemberTaskBean>> callback) {
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .getMemberTaskList(levelId, currentPage, pageSize)
                .bind(this)
                .enqueue(new HttpCallback<List<MemberTaskBean>>() {
                    @Override
                    public void onSuccess(List<MemberTaskBean> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });

    }

    /**
     * This uses a raw HttpCallback, so the result arrives as a plain Object. taskId and taskType
     * are passed to setMemberSign in that order.
     */
    public void submitTask(int taskId, int taskType, final ResultCallback callback) {
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .setMemberSign(taskId, taskType)
                .bind(this)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * Calls getGrowthValueList with the paging values unchanged, and the reply is one
     * GrowValueBean.
     */
    public void getGrowValue(int currentPage, int pageSize, final ResultCallback<GrowValueBean> callback) {
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .getGrowthValueList(currentPage, pageSize)
                .bind(this)
                .enqueue(new HttpCallback<GrowValueBean>() {
                    @Override
                    public void onSuccess(GrowValueBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    public void getMemberAllInfo(final ResultCallback<MemberBean> callback) {
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .getMemberAllInfo()
                .bind(this)
                .enqueue(new HttpCallback<MemberBean>() {
                    @Override
                    public void onSuccess(MemberBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * The reply is delivered as a String, not a MemberBean, so this model leaves any parsing of it
     * to the caller.
     */
    public void getMemberInfoString(final ResultCallback<String> callback) {
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .getMemberInfoString()
                .bind(this)
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * codeType is passed to createExclusiveCode as it is, and the reply is a MemberCodeBean.
     */
    public void getMemberCode(int codeType, final ResultCallback<MemberCodeBean> callback) {
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .createExclusiveCode(codeType)
                .bind(this)
                .enqueue(new HttpCallback<MemberCodeBean>() {
                    @Override
                    public void onSuccess(MemberCodeBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });

    }

    /**
     * Sends no arguments, unlike getMemberCode, and hands back the server's reply as a String.
     */
    public void checkMemberCode(final ResultCallback<String> callback) {
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .checkExclusiveCode()
                .bind(this)
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * Unlike the overload without a callback, both outcomes reach the callback. Note the order:
     * the share channel comes before the business type here.
     */
    public void recordShare(String businessId, int shareWay, int businessType, final ResultCallback callback) {
        // For example, recordShare("42", 3, 5, cb) sends business type 5 and channel 3. Swapping
        // the two ints at a call site still compiles and changes the recorded values without any
        // error.
        RetrofitClient.INSTANCE
                .create(MemberApi.class)
                .shareBusiness(businessId, businessType, shareWay)
                .bind(this)
                .enqueue(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }
}
