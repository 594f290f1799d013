/*
 * Keeps the Retrofit calls registered through addCall so cancelAll can cancel any not yet
 * cancelled, empty the list and mark the model disposed. disposed is never reset, and addCall does
 * not check it.
 */
package com.zalnevo.c.model.base;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 描 述 : 封装了{@link Call} 取消功能的Model
 * <p>
 */
public class CancelableBaseModel implements CallCanceller {
    private boolean disposed = false;

    private List<Call> calls = new ArrayList<>();

    @Override
    public void addCall(Call call) {
        calls.add(call);
    }

    @Override
    public void cancelAll() {
        for (Call call : calls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        calls.clear();
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
