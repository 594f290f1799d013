/*
 * OkHttp interceptor that sends each request to an address stored in preferences under
 * customer_url_key, keeping the request's own path and query. When no value is stored, the request
 * passes through unchanged.
 */
package com.zalnevo.c.network.interceptor;

import android.text.TextUtils;

import com.zalnevo.c.application.DqgApplication;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DynamicIpInterceptor implements Interceptor {
    private static final String TAG = "DynamicIpInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        String newUrl = getCustomBaseUrl();

        if (TextUtils.isEmpty(newUrl)) {
            //如果customBaseUrl为空，继续请求
            return chain.proceed(request);
        }

        //重置网络地址
        HttpUrl baseUrl = HttpUrl.get(newUrl);
        // Only scheme, host and port are taken from the built address, so its /earth-api/ suffix
        // is dropped; the scheme is always http. A stored value that does not form a valid URL
        // makes HttpUrl.get throw IllegalArgumentException.
        request = request.newBuilder()
                .url(request.url().newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build())
                .build();

        return chain.proceed(request);
    }

    private String getCustomBaseUrl() {

        String customUrl = DqgApplication.getPrefs(DqgApplication.getAppContext()).getString("customer_url_key");
        if (TextUtils.isEmpty(customUrl)) {
            return "";
        }

        return "http://" + customUrl + "/earth-api/";
    }
}
