package com.zalnevo.app.network;

import com.zalnevo.app.network.callback.ExecutorCallAdapterFactory;
import com.zalnevo.c.AppConfig;
import com.zalnevo.c.network.gson.GsonProvider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// Retrofit Service provider
public enum RetrofitClient {

    /**
     * Single enum constant: the JVM creates the Retrofit instance once and thread-safely on first
     * use, so all services share one client and configuration.
     */
    INSTANCE;

    private Retrofit retrofit;

    RetrofitClient() {
        // Retrofit requires the base URL to end with "/". Relative paths such as
        // address/customsDoc then resolve under shop-api/.
        retrofit = new Retrofit.Builder()
                .client(HttpClientHolder.INSTANCE.getOkHttpClient())
                .baseUrl(AppConfig.API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.createGson()))
                .addCallAdapterFactory(new ExecutorCallAdapterFactory())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
