package com.zalnevo.c.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Forwards the request unchanged and returns the Response that chain.proceed produced, with its
 * body, read here, put back so it can still be read after this interceptor.
 */
public class HttpResponseInterceptor implements Interceptor {

    private static final String TAG = "HttpResponseInterceptor";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        byte[] content = body.bytes();

        return response.newBuilder().body(ResponseBody.create(body.contentType(), content)).build();
    }
}
