package com.zalnevo.c.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Forwards the request unchanged and returns the same Response that chain.proceed produced.
 */
public class HttpResponseInterceptor implements Interceptor {

    private static final String TAG = "HttpResponseInterceptor";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        response.body().string();

        response.newBuilder();

        return response;
    }
}
