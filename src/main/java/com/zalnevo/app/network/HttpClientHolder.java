package com.zalnevo.app.network;

import com.zalnevo.c.network.interceptor.HttpRequestInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Description: http client holder of retrofit<br/>
 */
enum HttpClientHolder {
  INSTANCE;

  private final OkHttpClient okHttpClient;

  HttpClientHolder() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();

    // request interceptor
    builder.addInterceptor(new HttpRequestInterceptor());

    // http logging interceptor
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
    builder.addInterceptor(loggingInterceptor);

    // http connection config
    builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
    builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
    builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);

    // create client
    okHttpClient = builder.build();
  }

  public OkHttpClient getOkHttpClient() {
    return okHttpClient;
  }

  // connect timeout 30s
  private static final int CONNECT_TIMEOUT = 30;
  // read timeout 30s
  private static final int READ_TIMEOUT = 30;
  // write timeout 30s
  private static final int WRITE_TIMEOUT = 30;
}
