/*
 * Loads store lists, a store's goods and store details from StoreService. Where the caller does
 * not supply a shop id, it fills in the current one from DqgApplication. Each call is bound to
 * this model and enqueued, and its result or error is forwarded unchanged.
 */
package com.zalnevo.app.model;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.app.network.callback.HttpCallback;
import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.data.entity.StoreListBean;
import com.zalnevo.c.network.api.StoreService;

import java.util.HashMap;

public class StoreModel extends CancelableBaseModel {
    public void loadStoreList(HashMap<String, String> params, final ResultCallback<StoreListBean> callback) {
        // Only a null map is replaced, by a new one holding just shopId. A non-null map, even an
        // empty one, is passed on as given with no shopId added.
        if(params == null) {
            params = new HashMap<>();
            params.put("shopId", getCurrentShopId());
        }
        RetrofitClient.INSTANCE.create(StoreService.class)
                .getStoreListFood(params)
                .bind(this)
                .enqueue(new HttpCallback<StoreListBean>() {
                    @Override public void onSuccess(StoreListBean body) {
                        callback.onSuccess(body);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * The shop id never comes from the caller here. It is read from DqgApplication at call time
     * and sent ahead of storeId and goodsName.
     */
    public void loadStoreGoods(String storeId, String goodsName, final ResultCallback<StoreBean> callback) {
        RetrofitClient.INSTANCE.create(StoreService.class)
                .getFoodListByStore(getCurrentShopId(), storeId, goodsName)
                .bind(this)
                .enqueue(new HttpCallback<StoreBean>() {
                    @Override public void onSuccess(StoreBean body) {
                        callback.onSuccess(body);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    public void loadStoreById(String storeId, final ResultCallback<StoreBean> callback) {
        RetrofitClient.INSTANCE.create(StoreService.class)
                .getStoreDetail(storeId)
                .bind(this)
                .enqueue(new HttpCallback<StoreBean>() {
                    @Override public void onSuccess(StoreBean body) {
                        callback.onSuccess(body);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * Reads the shop id afresh on every call, so a change in the application's shop shows up in
     * the next request.
     */
    private String getCurrentShopId() {
        return DqgApplication.getShopId(DqgApplication.getAppContext());
    }
}
