package com.zalnevo.c.statistics.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;

import okhttp3.ab;

import retrofit2.b.o;

public interface LogApi {
    /**
     * Posts the caller-built body unchanged, so the caller chooses its content type and encoding.
     */
    @o(a = "log")
    HttpCall<HttpResult> upload(@retrofit2.b.a ab requestBody);

}
