/*
 * Submits a feedback bean through FeedbackApi, binding the call to this CancelableBaseModel and
 * forwarding the untyped success value, or the error code, message and throwable, to the caller's
 * ResultCallback.
 */
package com.zalnevo.app.model;

import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.ReqFeedBackBean;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.c.network.api.FeedbackApi;
import com.zalnevo.app.network.callback.HttpCallback;

public class FeedbackModel extends CancelableBaseModel {

    /**
     * 意见反馈
     */
    public void submitFeedback(ReqFeedBackBean feedBackBean, final ResultCallback callback) {
        // The ReqFeedBackBean is handed to submitFeedback as is; nothing here validates it.
        RetrofitClient.INSTANCE.create(FeedbackApi.class).submitFeedback(feedBackBean)
                .bind(this)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }
}
