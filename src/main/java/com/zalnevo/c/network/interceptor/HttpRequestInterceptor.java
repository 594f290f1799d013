/*
 * Rewrites POST requests into signed JSON requests. Form fields, or an existing JSON object body,
 * are merged into one JSONObject together with common parameters such as token, member, shop and
 * warehouse ids, channel and version, and that object replaces the body. buildRequest then hashes
 * the body with a timestamp and the token into a sign header and adds the t, s, token, device and
 * version headers. Non-POST requests pass through unchanged, as do POST bodies whose content type
 * is present but is neither of the two JSON spellings.
 */
package com.zalnevo.c.network.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.zalnevo.app.global.utils.ChecksumUtils;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.data.entity.ShopBean;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestInterceptor implements Interceptor {

    private static final String TAG = "HttpRequestInterceptor";

    private static final Charset CHARSET = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();

        Logger.d((Object) ("originRequest.body().contentType()=" + (originRequest.body() == null ? null : originRequest.body().contentType())));

        if ("POST".equals(originRequest.method())) {

            JSONObject allJsonObject = new JSONObject();

            if (originRequest.body() instanceof FormBody){
                FormBody formBody = (FormBody) originRequest.body();
                try {
                    // The common params are put first, so a form field with the same name
                    // overwrites them; when a name repeats in the form, its last value wins.
                    addCommonParams(allJsonObject);
                    for (int i = 0; i < formBody.size(); i++) {
                        allJsonObject.put(formBody.name(i), formBody.value(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON failure aborts the call with IllegalArgumentException instead of
                    // sending the form unsigned.
                    throw new IllegalArgumentException("HttpRequestInterceptor-JSONException:" + e.getMessage());
                }

                return chain.proceed(buildRequest(originRequest, allJsonObject));
            } else if (originRequest.body().contentType() == null){
                try {
                    addCommonParams(allJsonObject);
                } catch (JSONException e) {
                    // Here a JSON failure is only printed, and the partly filled object is still
                    // sent.
                    e.printStackTrace();
                }
                return chain.proceed(buildRequest(originRequest, allJsonObject));
            }
            else if (originRequest.body().contentType().equals(MediaType.get("application/json; charset=utf-8")) ||
                    originRequest.body().contentType().equals(MediaType.get("application/json; charset=UTF-8"))) {
                //申明一个Buffer对象，Http请求正文会写入这个缓冲源
                Buffer buffer = new Buffer();

                // This branch is reached only on an exact match with the two MediaType strings;
                // application/json without a charset skips it and is sent as it is. The body is
                // written into a buffer so that it can be read as text.
                originRequest.body().writeTo(buffer);

                //获取Charset,并设置默认的UTF8
                Charset charset = CHARSET;
                //获得contentType
                MediaType contentType = originRequest.body().contentType();
                //由Http请求的Header可知类型是json,这里MediaType可以为空，此处是做了一个判断
                if (contentType != null) charset = contentType.charset(CHARSET);
                //从buffer读取正文
                String jsonRequestBody = buffer.readString(charset);
                try {
                    allJsonObject = new JSONObject(jsonRequestBody);
                    addCommonParams(allJsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, jsonRequestBody);
                    // A body that is not a JSON object, such as a JSON array, is sent as it was
                    // read, still signed and given the headers but without common params.
                    return chain.proceed(buildRequest(originRequest, jsonRequestBody));
                }

                //建立新的请求
                Log.e(TAG, jsonRequestBody);
                return chain.proceed(buildRequest(originRequest, allJsonObject));

            }
        }
        return chain.proceed(originRequest);
    }

    /**
     * header: sign, t, s, token, device, version
     */
    private Request buildRequest(Request originRequest, JSONObject allJsonObject) {
        // The same string is both hashed for the sign and sent as the body, so the sign covers the
        // exact body text.
        return buildRequest(originRequest, allJsonObject.toString());
    }

    private Request buildRequest(Request originRequest, String comboParams) {

        // The timestamp is read once and used both in the sign and in the t header, so the two
        // always agree.
        String currentTimestampStr = getTimestamp();
        String mergeParamsSign = sign(comboParams, currentTimestampStr);

        //添加公共参数
        RequestBody requestBody =
                RequestBody.create(MediaType.get("application/json; charset=utf-8"), comboParams);

        // header() replaces any existing value with the same name instead of adding a second one.
        return originRequest.newBuilder()
                .method(originRequest.method(), requestBody)
                .header("sign", mergeParamsSign)
                .header("t", currentTimestampStr)
                .header("s", getAppType())
                .header("token", getToken())
                .header("device", getDeviceId())
                .header("version", "234")
                .build();
    }


    /**
     * optString returns an empty string for a missing key, so absent and empty values are both
     * filled, and shopId is also refilled when it is "0". centerShopId, centerWarehouseId and v
     * are written every time, replacing any caller value. For {"shopId":"0","channel":5} the
     * result keeps channel 5 and takes shopId from DqgApplication.
     */
    private void addCommonParams(JSONObject allJsonObject) throws JSONException {

        //token
        if (TextUtils.isEmpty(allJsonObject.optString("token"))) {
            allJsonObject.put("token", getToken());
        }

        //member
        if (TextUtils.isEmpty(allJsonObject.optString("memberId"))) {
            allJsonObject.put("memberId", getMemberId());
        }

        //channel
        if (TextUtils.isEmpty(allJsonObject.optString("channel"))) {
            allJsonObject.put("channel", 218);
        }

        //shopId
        if (TextUtils.isEmpty(allJsonObject.optString("shopId"))||"0".equals(allJsonObject.optString("shopId"))) {
            allJsonObject.put("shopId", getShopId());
        }

        //warehouseId
        if (TextUtils.isEmpty(allJsonObject.optString("warehouseId"))) {
            allJsonObject.put("warehouseId", getWarehouseId());
        }

        allJsonObject.put("centerShopId", getCenterShopId());
        allJsonObject.put("centerWarehouseId", getCenterWarehouseId());

        //版本号
        allJsonObject.put("v", 3);
    }

    //============计算签名字符串==================

    private String sign(String comboParams, String currentTimestampStr) {
        //拼接and签名. sign = hash(token + "&" + hash(data + "&" + t) + "&" + "APP" +"&" + signKey +"&"+ timestamp)
        String value = comboParams + "&" + currentTimestampStr;
        String sign0 = ChecksumUtils.hash(value);
        String sign = getToken() + "&" + sign0 + "&" + getAppType() + "&" + getSignKey() + "&" + currentTimestampStr;
        String resultSign = ChecksumUtils.hash(sign);
        return resultSign;
    }

    private String getTimestamp() {
        // Seconds rather than milliseconds, as a decimal string; 1700000000123 ms gives
        // "1700000000".
        return (System.currentTimeMillis() / 1000) + "";
    }

    private String getAppType() {
        return "APP";
    }

    /**
     * Falls back to the device id when no member token is stored, so a logged-out user sends that
     * id in the token header and param.
     */
    private String getToken() {
        //必传
        //未登录也要传值
        return TextUtils.isEmpty(DqgApplication.getMemberToken(DqgApplication.getAppContext())) ?
                DqgApplication.getDeviceId(DqgApplication.getAppContext())
                : DqgApplication.getMemberToken(DqgApplication.getAppContext());
    }

    private String getSignKey() {
        return "YOUR_SIGN_KEY";
    }

    private String getMemberId() {
        return DqgApplication.getMemberId(DqgApplication.getAppContext());
    }

    private String getShopId() {
        return DqgApplication.getShopId(DqgApplication.getAppContext());
    }

    private String getWarehouseId() {
        // Each of these three getters reads the shop again and returns an empty string when no
        // shop is stored.
        ShopBean shopBean = DqgApplication.getShopBean(DqgApplication.getAppContext());
        return shopBean == null ? "" : shopBean.getWarehouseId();
    }

    private String getCenterShopId() {
        ShopBean shopBean = DqgApplication.getShopBean(DqgApplication.getAppContext());
        return shopBean == null ? "" : shopBean.getCenterShopId();
    }

    private String getCenterWarehouseId() {
        ShopBean shopBean = DqgApplication.getShopBean(DqgApplication.getAppContext());
        return shopBean == null ? "" : shopBean.getCenterWarehouseId();
    }

    private String getDeviceId() {
        String device = DqgApplication.getDeviceIdOnly(DqgApplication.getAppContext());
        return device;
    }


    private boolean isEmptyText(String text) {
        return StringUtils.isEmpty((CharSequence) text);
    }

}
