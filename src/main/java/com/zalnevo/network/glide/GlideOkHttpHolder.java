/*
 * Holds a single OkHttpClient, built once when the enum constant is created, with connect, read
 * and write timeouts of 60 seconds each. The no-argument loader factory takes its default client
 * from here, so all image requests that use it share one client.
 */
package com.zalnevo.network.glide;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 获取定制化后的OkHttpClient
 */

enum GlideOkHttpHolder {
    INSTANCE;

    private final static int CONNECT_TIMEOUT_SECONDS = 60;
    private final static int READ_TIMEOUT_SECONDS = 60;
    private final static int WRITE_TIMEOUT_SECONDS = 60;

    private final OkHttpClient okHttpClient;

    GlideOkHttpHolder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        okHttpClient = builder.build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
