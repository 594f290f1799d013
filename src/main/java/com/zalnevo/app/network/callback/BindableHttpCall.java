/*
 * Wraps a Retrofit Call so that execute() and enqueue throw IllegalArgumentException until the
 * wrapper has been registered with a CallCanceller through bind or attach. Every other Call method
 * forwards straight to the wrapped call. The adapter factories in this package produce these
 * wrappers, and ExecutorCall.bind reaches attach through bind.
 */
package com.zalnevo.app.network.callback;

import java.io.IOException;

import okhttp3.Request;

import com.zalnevo.c.model.base.CallCanceller;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p> 通过bind方法绑定到 CallCanceller, 未绑定时不能执行请求
 */
public class BindableHttpCall<T> implements HttpCall<T> {

    private Call<T> delegate;

    /**
     * Set to true by attach and never cleared; a clone starts with it false.
     */
    private boolean bound;

    public BindableHttpCall(Call<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public HttpCall<T> bind(CallCanceller callCanceller) {
        return attach(callCanceller);
    }

    public BindableHttpCall<T> attach(CallCanceller callCanceller) {
        // The canceller receives this wrapper, not the delegate, and only afterwards is the call
        // marked as bound.
        callCanceller.addCall(this);
        bound = true;
        return this;
    }

    /**
     * Only execute() and enqueue are guarded; the other delegate methods work unbound.
     */
    private void checkBound() {
        if (!bound) {
            throw new IllegalArgumentException("u must call bind  before call execute or enqueue");
        }
    }
    //===================delegate==============================

    @Override public Response<T> execute() throws IOException {
        checkBound();
        return delegate.execute();
    }

    @Override public void enqueue(Callback<T> callback) {
        checkBound();
        delegate.enqueue(callback);
    }

    @Override public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override public void cancel() {
        delegate.cancel();
    }

    @Override public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override public Call<T> clone() {
        // Wraps a fresh clone of the delegate in a new wrapper that is not bound, so bind must be
        // called on the copy as well.
        return new BindableHttpCall<>(delegate.clone());
    }

    @Override public Request request() {
        return delegate.request();
    }

}
