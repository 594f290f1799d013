package com.zalnevo.live.network;

import com.zalnevo.app.network.callback.ExecutorCallAdapterFactory;
import com.zalnevo.c.AppConfig;
import com.zalnevo.c.network.gson.GsonProvider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one Retrofit instance for the video API, built on OkHttpHolder's client. Every service
 * made by create is therefore signed by SignInterceptor and uses the shared timeouts.
 */
public enum VideoRetrofitClient {

    INSTANCE;

    private Retrofit retrofit;

    VideoRetrofitClient() {
        // Retrofit is built once, when INSTANCE first loads, so later changes to the base URL or
        // Gson setup only take effect in a new process.
        retrofit = new Retrofit.Builder()
                .client(OkHttpHolder.INSTANCE.getOkHttpClient())
                .baseUrl(AppConfig.VIDEO_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.createGson()))
                .addCallAdapterFactory(new ExecutorCallAdapterFactory())
                .build();
    }

    /**
     * Each call returns a new service proxy, but all proxies share this one Retrofit and its
     * client.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

}
