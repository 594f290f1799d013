/*
 * Builds the single OkHttpClient used for video requests. Every request first passes through
 * SignInterceptor and then through a logging interceptor, and connect, read and write each time
 * out after 30 seconds.
 */
package com.zalnevo.live.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Built as an enum so the JVM creates INSTANCE exactly once, lazily and thread-safely. It has no
 * modifier, so only this package can reach it.
 */
enum OkHttpHolder {

    INSTANCE;

    private static final int CONNECT_TIMEOUT = 30;
    private static final int WRITE_TIMEOUT = 30;
    private static final int READ_TIMEOUT = 30;

    private final OkHttpClient okHttpClient;

    OkHttpHolder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The signing interceptor is added before the logger, so the logger would see the
        // rewritten, signed request. At level NONE the logger prints nothing.
        builder.addInterceptor(new SignInterceptor());
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(httpLoggingInterceptor);

        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);

        okHttpClient = builder.build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
