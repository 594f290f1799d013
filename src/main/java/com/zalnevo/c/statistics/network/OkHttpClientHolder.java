/*
 * Package-private enum singleton that builds the single OkHttpClient used by BIRetrofitClient. The
 * client has a request interceptor, a logging interceptor and 30-second connect, read and write
 * timeouts.
 */
package com.zalnevo.c.statistics.network;

import com.zalnevo.c.network.interceptor.HttpRequestInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

enum OkHttpClientHolder {
    INSTANCE;
    private static final int WRITE_TIMEOUT_SECONDS = 30;
    private static final int READ_TIMEOUT_SECONDS = 30;
    private static final int CONNECT_TIMEOUT_SECONDS = 30;
    private final OkHttpClient okHttpClient;//先声明一个OkHttpClient

    OkHttpClientHolder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();//构造OkHttpClient的建造者
        // Interceptors run in the order they are added, so the logging interceptor sees a request
        // only after HttpRequestInterceptor has handled it.
        builder.addInterceptor(new HttpRequestInterceptor());//设置请求拦截器
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();//日志拦截器
        // At level NONE the logging interceptor logs nothing; HEADERS or BODY would log traffic.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE); //请求日志
        builder.addInterceptor(httpLoggingInterceptor);
        // All three timeouts are 30 seconds each.
        builder.connectTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        okHttpClient = builder.build();//初始化okHttpClient
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
