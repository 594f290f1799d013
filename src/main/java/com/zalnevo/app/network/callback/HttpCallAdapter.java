/*
 * A CallAdapter to the raw HttpCall type, whose responseType and adapt both return null.
 */
package com.zalnevo.app.network.callback;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class HttpCallAdapter<T> implements CallAdapter<T, HttpCall> {
    @Override
    public Type responseType() {
        return null;
    }

    @Override
    public HttpCall adapt(Call<T> call) {
        return  null;
    }
}
