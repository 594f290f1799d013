/*
 * Saves and loads HealthBim data for the member whose id DqgApplication.getMemberId reads from the
 * application context. Both methods look the id up when they are called, not when the model is
 * created, so they act for whichever member is current at that moment. Each request goes through
 * HealthBimApi, is bound to this model and forwards its result or error unchanged to the caller's
 * ResultCallback.
 */
package com.zalnevo.app.model;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.HealthBimBean;
import com.zalnevo.c.model.data.entity.MemberHealthBimBean;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.c.network.api.HealthBimApi;
import com.zalnevo.app.network.callback.HttpCallback;

public class HealthBimModel extends CancelableBaseModel {

    /**
     * code is sent unchanged to saveHealthBim, together with that member id.
     */
    public void saveHealthBim(String code, final ResultCallback<HealthBimBean> callback) {
        // getMemberId is evaluated while the request is being built. If it returns no usable id,
        // the request is still sent with that value, because nothing here checks it.
        RetrofitClient.INSTANCE.create(HealthBimApi.class)
                .saveHealthBim(code, DqgApplication.getMemberId(DqgApplication.getAppContext()))
                .bind(this)
                .enqueue(new HttpCallback<HealthBimBean>() {
                    @Override
                    public void onSuccess(HealthBimBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });

    }

    /**
     * The caller passes no arguments, so the looked-up member id is the only input to
     * getMemberHealthBim.
     */
    public void loadMemberHealthBim(final ResultCallback<MemberHealthBimBean> callback) {
        RetrofitClient.INSTANCE.create(HealthBimApi.class)
                .getMemberHealthBim(DqgApplication.getMemberId(DqgApplication.getAppContext()))
                .bind(this)
                .enqueue(new HttpCallback<MemberHealthBimBean>() {
                    @Override
                    public void onSuccess(MemberHealthBimBean data) {
                        callback.onSuccess(data);
                    }
                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });
    }
}
