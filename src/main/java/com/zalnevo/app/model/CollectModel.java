/*
 * Reads collection status and column content from ContentApi. Each call is enqueued bound to this
 * model, and its result or error goes straight to the caller's callback.
 */
package com.zalnevo.app.model;

import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.app.network.callback.HttpCallback;
import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.ColumnListBean;
import com.zalnevo.c.model.data.entity.IsCollectBean;
import com.zalnevo.c.network.api.ContentApi;

public class CollectModel extends CancelableBaseModel {
    /**
     * fetchCollectStatus takes no arguments, so this method sends nothing that names an item, and
     * the IsCollectBean is forwarded as received.
     */
    public void loadCollectStatus(final ResultCallback<IsCollectBean> callback) {
        RetrofitClient.INSTANCE.create(ContentApi.class)
                .fetchCollectStatus()
                .bind(this)
                .enqueue(new HttpCallback<IsCollectBean>() {
                    @Override public void onSuccess(IsCollectBean isCollectBean) {
                        callback.onSuccess(isCollectBean);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * columnId is passed to columnById as the lookup key.
     */
    public void loadColumn(int columnId, final ResultCallback<ColumnListBean> callback) {
        RetrofitClient.INSTANCE.create(ContentApi.class)
                .columnById(columnId)
                .bind(this)
                .enqueue(new HttpCallback<ColumnListBean>() {
                    // The ColumnListBean for that column reaches the callback unchanged, and
                    // errors keep their code, message and throwable.
                    @Override public void onSuccess(ColumnListBean columnListBean) {
                        callback.onSuccess(columnListBean);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }
}
