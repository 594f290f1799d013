/*
 * Receives the outcome of an asynchronous request: either the decoded data, or an error code, a
 * message and a cause.
 */
package com.zalnevo.c.model.callback;

public interface ResultCallback<T> {
    void onSuccess(T data);

    void onError(String code, String msg, Throwable exp);
}
