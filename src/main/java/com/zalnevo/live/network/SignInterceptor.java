/*
 * Rewrites outgoing POST requests so that each carries a JSON body and four signing headers. Form
 * fields, or an existing JSON body, are merged into one JSONObject after addCommonParams runs.
 * buildSignedRequest then serialises that object, takes one timestamp, and puts the body and
 * computeSign's hash on a copy of the request. All other requests pass through untouched.
 */
package com.zalnevo.live.network;

import android.util.Log;

import com.zalnevo.app.global.utils.ChecksumUtils;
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

public class SignInterceptor implements Interceptor {

    private static final String TAG = "HttpRequestInterceptor";
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originRequest = chain.request();
        Logger.d((Object) ("originRequest.body().contentType()="
                + (originRequest.body() != null ? originRequest.body().contentType() : null)));

        // Only POST requests are rewritten. Requests using GET or any other method go out unsigned
        // and unchanged.
        if ("POST".equals(originRequest.method())) {
            JSONObject postBody = new JSONObject();

            if (originRequest.body() instanceof FormBody) {
                FormBody body = (FormBody) originRequest.body();
                try {
                    // The common parameters go in before the form fields, so a form field with the
                    // same name overwrites one. Among the form fields themselves, put keeps only
                    // the last value for a repeated name.
                    addCommonParams(postBody);
                    for (int i = 0; i < body.size(); i++) {
                        postBody.put(body.name(i), body.value(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The checked JSONException is turned into an unchecked
                    // IllegalArgumentException. That exception passes through chain.proceed and
                    // reaches the caller instead of the request being sent.
                    throw new IllegalArgumentException("HttpRequestInterceptor-JSONException:" + e.getMessage());
                }
                Request newRequest = buildSignedRequest(originRequest, postBody);

                return chain.proceed(newRequest);
            } else if (originRequest.body().contentType() == null) {
                try {
                    // The original body is discarded. The new body holds only what addCommonParams
                    // adds, which today is nothing, so "{}" is sent and signed.
                    addCommonParams(postBody);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Request newRequest = buildSignedRequest(originRequest, postBody);

                return chain.proceed(newRequest);
            } else if (originRequest.body().contentType().equals(MediaType.parse("application/json; charset=utf-8"))
                    || originRequest.body().contentType().equals(MediaType.parse("application/json; charset=UTF-8"))) {
                Buffer buffer = new Buffer();
                originRequest.body().writeTo(buffer);
                Charset charset = UTF8_CHARSET;
                MediaType contentType = originRequest.body().contentType();
                if (contentType != null) {
                    // Uses the charset named in the content type. If none is named, it falls back
                    // to UTF-8.
                    charset = contentType.charset(UTF8_CHARSET);
                }
                String jsonStr = buffer.readString(charset);
                try {
                    postBody = new JSONObject(jsonStr);
                    addCommonParams(postBody);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, jsonStr);
                    // If the body is not valid JSON, the raw text is signed and sent as it is, so
                    // the request still goes out.
                    return chain.proceed(buildSignedRequest(originRequest, jsonStr));
                }
                Log.e(TAG, jsonStr);

                Request newRequest = buildSignedRequest(originRequest, postBody);
                return chain.proceed(newRequest);
            }
        }

        return chain.proceed(originRequest);
    }

    private Request buildSignedRequest(Request originRequest, JSONObject postBody) {
        return buildSignedRequest(originRequest, postBody.toString());
    }

    /**
     * Takes one timestamp and uses it for both the "t" header and the sign, so the receiver can
     * recompute the hash from the headers. The body is always rebuilt as UTF-8 JSON. header()
     * replaces any existing value with the same name rather than adding a second one.
     */
    private Request buildSignedRequest(Request originRequest, String finalJson) {
        String t = currentTimestamp();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), finalJson);
        return originRequest.newBuilder()
                .method(originRequest.method(), body)
                .header("sign", computeSign(finalJson, t))
                .header("t", t)
                .header("s", getSource())
                .header("token", getToken())
                .build();
    }

    // No common parameters are added at present.
    private void addCommonParams(JSONObject postBody) throws JSONException {

    }

    private String computeSign(String json, String t) {
        // Hashing happens in two stages. For a body of {} and t of 100, the inner input is
        // "{}&100". Its hash then sits between token and source in the outer input.
        String tmp = ChecksumUtils.hash(json + "&" + t);

        // sign = hash(token & hash(body & t) & source & secret & t)
        return ChecksumUtils.hash(getToken() + "&" + tmp + "&" + getSource() + "&" + getAppSecret() + "&" + t);
    }

    private String currentTimestamp() {
        // Whole seconds, with the milliseconds cut off by integer division. For example, 1234567
        // ms becomes "1234".
        return System.currentTimeMillis() / 1000 + "";
    }

    private String getSource() {
        return "APP";
    }

    private String getToken() {
        return "";
    }

    private String getAppSecret() {
        return "";
    }
}
