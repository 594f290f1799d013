/*
 * Gives Retrofit an adapter for service methods that return HttpCall<Foo>. It wraps each Call in a
 * BindableHttpCall that is not yet bound and adds no callback executor, so callbacks arrive
 * wherever the underlying Call delivers them. FACTORY is a shared instance that can be registered
 * with a Retrofit builder.
 */
package com.zalnevo.app.network.callback;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class HttpCallAdapterFactory extends CallAdapter.Factory {

    public static final CallAdapter.Factory FACTORY = new HttpCallAdapterFactory();

    @Override
    public CallAdapter<?, ?> get(final Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != HttpCall.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException(
                    "HttpCall return type must be parameterized as HttpCall<Foo> or HttpCall<? extends Foo>");
        }

        // For HttpCall<? extends Foo> this gives Foo, the type that Retrofit converts the body
        // into.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, HttpCall<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public HttpCall<Object> adapt(Call<Object> call) {
                // The result stays unbound; execute() and enqueue throw until bind is called.
                return new BindableHttpCall<>(call);
            }
        };
    }
}
