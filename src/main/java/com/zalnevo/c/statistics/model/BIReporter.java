/*
 * Turns a batch of BIBean records into one JSON request body and sends it through the LogApi
 * upload call made from BIRetrofitClient, passing the outcome to the caller's ResultCallback.
 * report calls buildBody synchronously before the request is queued, so a serialisation failure
 * reaches the caller at once as an IllegalArgumentException. The network result arrives later
 * through the HttpCallback, which forwards success and error to the caller unchanged.
 */
package com.zalnevo.c.statistics.model;

import android.support.annotation.NonNull;

import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.app.network.callback.HttpCallback;
import com.zalnevo.c.statistics.model.data.BIBean;
import com.zalnevo.c.statistics.network.BIRetrofitClient;
import com.zalnevo.c.statistics.network.api.LogApi;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends CancelableBaseModel so that report can pass itself to bind on the upload call.
 */
public class BIReporter extends CancelableBaseModel {

    /**
     * 上传BI
     */
    public void report(List<BIBean> biBeanList, final ResultCallback callback) {
        // The service interface is created from the shared Retrofit instance on every call, and
        // buildBody runs here, before bind and enqueue.
        BIRetrofitClient.INSTANCE.create(LogApi.class)
                .upload(buildBody(biBeanList))
                .bind(this)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Object jsonBean) {
                        // The callback must not be null, because both paths call it without a
                        // check.
                        callback.onSuccess(jsonBean);
                    }

                    @Override
                    public void onError(String code, String message, Throwable e) {
                        callback.onError(code, message, e);
                    }
                });
    }

    @NonNull
    private RequestBody buildBody(List<BIBean> biBeanList) {
        // Example shape for one bean: {"data":[{"i":"…","mm":"…","ms":"1",…}]}; an empty list
        // gives {"data":[]}.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // A null list throws NullPointerException here, and the catch below turns it into
            // IllegalArgumentException.
            for (BIBean data : biBeanList) {
                JSONObject body = new JSONObject();
                // Android's JSONObject.put removes the key when the value is null, so unset fields
                // are left out of the object rather than sent as null.
                body.put("i", data.getInstallId());
                body.put("mm", data.getMobileModel());
                body.put("ms", data.getMobileSystem());
                body.put("mv", data.getMobileVersion());
                body.put("av", data.getAppVersion());
                body.put("sr", data.getScreenResolution());
                body.put("sa", data.getScreenArea());
                body.put("c", data.getChannel());
                body.put("sw", data.getScreenWidth());
                body.put("sh", data.getScreenHeight());
                body.put("iuw", data.getInstallUserWay());
                body.put("no", data.getNetworkOperator());
                body.put("nt", data.getNetworkType());
                body.put("mi", data.getMemoryInfo());
                body.put("ct", data.getCpuType());
                body.put("e", data.getEvent());
                body.put("pi", data.getPageId());
                body.put("bpi", data.getBusinessPageId());
                body.put("oi", data.getObjectId());
                body.put("obi", data.getObjectBusinessId());
                body.put("isc", data.getIsCollect());
                body.put("et", data.getEventTime());
                body.put("moi", data.getMemberOperationId());
                body.put("at", data.getActionTime());
                body.put("si", data.getSessionId());
                body.put("boi", data.getBusinessOrderId());
                // Latitude and longitude go out as lat and lng, while userAccount and deviceBrand
                // are not written to the body at all.
                body.put("lat", data.getLatitude());
                body.put("lng", data.getLongitude());
                jsonArray.put(body);
            }
            jsonObject.put("data", jsonArray);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception, checked or not, is rethrown with its cause attached, so report throws
            // before anything is enqueued.
            throw new IllegalArgumentException("BI JSONException", ex);
        }
        final String body = jsonObject.toString();
        // The whole array is sent as one UTF-8 JSON body.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
    }
}
