/*
 * A Retrofit Call that can also be registered with a CallCanceller through bind.
 */
package com.zalnevo.app.network.callback;

import com.zalnevo.c.model.base.CallCanceller;

import retrofit2.Call;

public interface HttpCall<T> extends Call<T> {

    HttpCall<T> bind(CallCanceller callCanceller);
}
