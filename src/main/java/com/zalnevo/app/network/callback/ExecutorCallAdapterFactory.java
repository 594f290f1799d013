/*
 * Supplies Retrofit with adapters for service methods declared to return HttpCall<Foo>, turning
 * each raw Call into an ExecutorCall around a BindableHttpCall. The outer ExecutorCall posts
 * enqueue results onto a callback executor, which is the main-thread one by default. The inner
 * BindableHttpCall blocks execute() and enqueue until it is bound. A caller therefore binds the
 * returned call to a CallCanceller, which ExecutorCall.bind forwards inward, and only then
 * enqueues; enqueuing first throws from the inner call.
 */
package com.zalnevo.app.network.callback;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import com.zalnevo.c.model.base.CallCanceller;
import com.zalnevo.c.network.exec.MainThreadExecutor;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ExecutorCallAdapterFactory extends CallAdapter.Factory {
    /**
     * Runs every onResponse and onFailure that ExecutorCall.enqueue delivers; it is never null
     * after construction.
     */
    final Executor callbackExecutor;

    public ExecutorCallAdapterFactory(Executor callbackExecutor) {
        // A null executor falls back to MainThreadExecutor, and the no-argument constructor relies
        // on this.
        if (callbackExecutor == null) {
            this.callbackExecutor = new MainThreadExecutor();
        } else {
            this.callbackExecutor = callbackExecutor;
        }
    }

    public ExecutorCallAdapterFactory() {
        this(null);
    }

    @Override
    public CallAdapter<?, ?> get(final Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit that this factory does not handle the type, so Retrofit
        // tries the next registered factory.
        if (getRawType(returnType) != HttpCall.class) {
            return null;
        }

        // For HttpCall<User> the response type is User, which Retrofit uses to choose the body
        // converter. A raw HttpCall throws here.
        final Type responseType = getResponseType(returnType);
        return new CallAdapter<Object, Call<?>>() {
            @Override public Type responseType() {
                return responseType;
            }

            @Override public Call<Object> adapt(Call<Object> call) {
                // BindableHttpCall must sit inside ExecutorCall so that ExecutorCall.bind finds an
                // HttpCall delegate to bind.
                return new ExecutorCall<>(callbackExecutor, new BindableHttpCall<>(call));
            }
        };
    }

    private Type getResponseType(Type type) {
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalArgumentException(
                    "Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
        }

        return getParameterUpperBound(0, (ParameterizedType) type);
    }

    /**
     * Moves enqueue callback delivery for one call onto callbackExecutor. The remaining methods
     * pass straight through to the delegate, so execute() runs on the calling thread.
     */
    static final class ExecutorCall<T> implements HttpCall<T> {
        final Executor callbackExecutor;
        final Call<T> delegate;

        ExecutorCall(Executor callbackExecutor, Call<T> delegate) {
            this.callbackExecutor = callbackExecutor;
            this.delegate = delegate;
        }

        @Override public void enqueue(final Callback<T> callback) {
            // Checked up front, so a missing callback fails on the caller's thread rather than
            // later on the executor.
            if (callback == null) throw new NullPointerException("callback == null");

            delegate.enqueue(new Callback<T>() {
                @Override public void onResponse(Call<T> call, final Response<T> response) {
                    callbackExecutor.execute(new Runnable() {
                        @Override public void run() {
                            // delegate.isCanceled() is checked again on the executor thread. If it is true
                            // by then, a received response is reported through onFailure with an
                            // IOException instead.
                            if (delegate.isCanceled()) {
                                callback.onFailure(ExecutorCall.this, new IOException("Canceled"));
                            } else {
                                callback.onResponse(ExecutorCall.this, response);
                            }
                        }
                    });
                }

                @Override public void onFailure(Call<T> call, final Throwable t) {
                    callbackExecutor.execute(new Runnable() {
                        @Override public void run() {
                            // Failures are forwarded unchanged, without the cancel check that
                            // onResponse makes.
                            callback.onFailure(ExecutorCall.this, t);
                        }
                    });
                }
            });
        }

        @Override public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override public Response<T> execute() throws IOException {
            return delegate.execute();
        }

        @Override public void cancel() {
            delegate.cancel();
        }

        @Override public boolean isCanceled() {
            return delegate.isCanceled();
        }

        /**
         * The copy wraps delegate.clone(), which for BindableHttpCall starts unbound, so the copy must
         * be bound again before enqueue.
         */
        @Override public Call<T> clone() {
            return new ExecutorCall<>(callbackExecutor, delegate.clone());
        }

        @Override public Request request() {
            return delegate.request();
        }

        @Override
        public HttpCall<T> bind(CallCanceller callCanceller) {
            // A delegate that is not an HttpCall cannot be bound. adapt and clone both supply a
            // BindableHttpCall, so this only trips for an ExecutorCall built some other way.
            if (!(delegate instanceof HttpCall)){
                throw new IllegalArgumentException("Call must be instanceof HttpCall");
            }
            ((HttpCall)delegate).bind(callCanceller);
            // Returns the outer ExecutorCall rather than the delegate, so a chained enqueue still
            // goes through callbackExecutor.
            return this;
        }
    }
}
