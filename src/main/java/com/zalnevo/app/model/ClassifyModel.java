/*
 * Wraps a single CategoryApi request made through the shared Retrofit client.
 */
package com.zalnevo.app.model;

import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.ClassifyBean;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.c.network.api.CategoryApi;
import com.zalnevo.app.network.callback.HttpCallback;

/**
 * Fetches the category tree for one shop id and passes the result or error to the callback
 * unchanged.
 */
public class ClassifyModel extends CancelableBaseModel {
    /**
     * The call is bound to this model before being enqueued, and shopId goes to the server as
     * given.
     */
    public void fetchClassify(String shopId, final ResultCallback<ClassifyBean> callBack) {
        RetrofitClient.INSTANCE.create(CategoryApi.class).getCategoryList(shopId).bind(this).enqueue(new HttpCallback<ClassifyBean>() {
            @Override
            public void onSuccess(ClassifyBean classifyBean) {
                callBack.onSuccess(classifyBean);
            }

            @Override
            public void onError(String errorcode, String errormsg, Throwable e) {
                callBack.onError(errorcode, errormsg, e);
            }
        });
    }
}
