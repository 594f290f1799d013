/*
 * Enum singleton holding the one Retrofit instance used for log uploads. It is built from the
 * shared OkHttpClient, the log base URL, a Gson converter and an executor call adapter. create
 * returns service interfaces such as LogApi backed by this instance.
 */
package com.zalnevo.c.statistics.network;

import com.zalnevo.app.network.callback.ExecutorCallAdapterFactory;
import com.zalnevo.c.AppConfig;
import com.zalnevo.c.network.gson.GsonProvider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public enum BIRetrofitClient {
    INSTANCE;

    private Retrofit retrofit;

    /**
     * Runs once, when INSTANCE is first used, and this also builds the OkHttpClientHolder client.
     */
    BIRetrofitClient() {
        this.retrofit = new Retrofit.Builder()
                .client(OkHttpClientHolder.INSTANCE.getOkHttpClient()) //设置OKHttpClient,
                .baseUrl(AppConfig.LOG_BASE_URL) //设置baseUrl
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.createGson())) //设置默认gson转换器
                .addCallAdapterFactory(new ExecutorCallAdapterFactory()) //设置代理执行器
                .build();
    }

    public <T> T create(Class<T> api) {
        return retrofit.create(api);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
