/*
 * Declares form-encoded POST endpoints for store detail, for one store's goods filtered by
 * goodsName, and for nearby stores with their goods, with all ids passed as strings.
 */
package com.zalnevo.c.network.api;

import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.data.entity.StoreListBean;
import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * getStoreDetail and getFoodListByStore both return StoreBean. getStoreListFood sends each map
 * entry as one form field, and Retrofit rejects a null key or value in that map.
 */
public interface StoreService {
    @FormUrlEncoded
    @POST("store/getStoreDetail")
    HttpCall<HttpResult<StoreBean>> getStoreDetail(@Field("storeId") String storeId);


    // 门店商品列表
    @FormUrlEncoded
    @POST("store/foodListByStore")
    HttpCall<HttpResult<StoreBean>> getFoodListByStore(
            @Field("shopId") String shopId,
            @Field("storeId") String storeId,
            @Field("goodsName") String goodsName
    );

    // 附近门店列表 商品列表
    @FormUrlEncoded
    @POST("store/storeListFood")
    HttpCall<HttpResult<StoreListBean>> getStoreListFood(@FieldMap HashMap<String, String> params);
}
