/*
 * Fetches version information and gray-module lists from VersionService, forwarding each
 * asynchronous result or error to the caller's callback unchanged.
 */
package com.zalnevo.app.model;

import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.app.network.callback.HttpCallback;
import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.GrayModuleBean;
import com.zalnevo.c.model.data.entity.VerisonBean;
import com.zalnevo.c.network.api.VersionService;

import java.util.List;

public class AppConfigModel extends CancelableBaseModel {
    /**
     * businessType and clientType go to checkVersion in that order. businessType is declared
     * final, but the anonymous callback never reads it.
     */
    public void loadVersionInfo(final int businessType, int clientType, final ResultCallback<VerisonBean> callback) {
        RetrofitClient.INSTANCE.create(VersionService.class)
                .checkVersion(businessType, clientType)
                .bind(this)
                .enqueue(new HttpCallback<VerisonBean>() {
                    @Override public void onSuccess(VerisonBean verisonBean) {
                        callback.onSuccess(verisonBean);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * callback is not declared final, yet the anonymous HttpCallback captures it, which compiles
     * only because it is effectively final; assigning to it anywhere in this method would break
     * the build. clientId is sent as given.
     */
    public void loadGrayModules(int clientId, ResultCallback<List<GrayModuleBean>> callback) {
        RetrofitClient.INSTANCE.create(VersionService.class)
                .getGrayModules(clientId)
                .bind(this)
                .enqueue(new HttpCallback<List<GrayModuleBean>>() {
                    @Override public void onSuccess(List<GrayModuleBean> grayModuleBeen) {
                        callback.onSuccess(grayModuleBeen);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }
}
