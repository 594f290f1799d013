package com.zalnevo.c.model.base;

import retrofit2.Call;

/**
 * Tracks Retrofit calls so that one cancelAll() stops every call registered through addCall.
 */
public interface CallCanceller {
    /**
     * 添加到活动调用列表中
     * 每次对{@link Call} 进行异步调用时需要调用此函数
     *
     * @param call call对象
     */
    void addCall(Call call);

    /**
     * 取消所有活动的{@link Call}
     */
    void cancelAll();

}
