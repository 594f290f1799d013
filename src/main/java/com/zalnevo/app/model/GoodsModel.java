package com.zalnevo.app.model;

import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CouponGoodsListWrapperBean;
import com.zalnevo.c.model.data.entity.EventListBean;
import com.zalnevo.c.model.data.entity.GoodsCateListBean;
import com.zalnevo.c.model.data.entity.GoodsDetailsStoreBean;
import com.zalnevo.c.model.data.entity.GoodsStoreBean;
import com.zalnevo.c.model.data.entity.PromotionGoodsListBean;
import com.zalnevo.c.model.data.entity.ScanGoodsBean;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.c.network.api.GoodsApi;
import com.zalnevo.app.network.callback.HttpCallback;

import java.util.List;

/**
 * Network model for goods endpoints. Each method creates a GoodsApi proxy per call, binds it to
 * this model, and forwards success or error untouched.
 */
public class GoodsModel extends CancelableBaseModel {
    public void loadGoodsDetails(String goodsId, String storeId, String shopId, final ResultCallback<GoodsDetailsStoreBean> callback) {
        RetrofitClient.INSTANCE.create(GoodsApi.class)
                .goodsDetail(goodsId, storeId, shopId)
                .bind(this)
                .enqueue(new HttpCallback<GoodsDetailsStoreBean>() {
                    @Override
                    public void onSuccess(GoodsDetailsStoreBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });
    }

    /**
     * The okhttp3.RequestBody body is passed straight to goodsList. Nothing here adds or checks fields, so
     * the caller must build it completely.
     */
    public void loadGoodsCategories(okhttp3.RequestBody body, final ResultCallback<GoodsCateListBean> callback) {
        RetrofitClient.INSTANCE.create(GoodsApi.class)
                .goodsList(body)
                .bind(this)
                .enqueue(new HttpCallback<GoodsCateListBean>() {
                    @Override
                    public void onSuccess(GoodsCateListBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });

    }

    /**
     * The eight filter and paging values go to addOnItemGoodsList in the same order. page, rows,
     * sort and order are all ints, so swapping two of them still compiles but silently sends a
     * different query.
     */
    public void loadPromotionGoods(String storeId, String promotionType, String categoryId, String brandId, int page, int rows, int sort, int order, final ResultCallback<PromotionGoodsListBean> callback) {
        RetrofitClient.INSTANCE.create(GoodsApi.class)
                .addOnItemGoodsList(storeId, promotionType, categoryId, brandId, page, rows, sort, order)
                .bind(this)
                .enqueue(new HttpCallback<PromotionGoodsListBean>() {
                    @Override
                    public void onSuccess(PromotionGoodsListBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });
    }


    /**
     * storeId is an int here, while the detail and scan calls take it as a String, so callers must
     * convert it to match.
     */
    public void loadGoodsByStore(int storeId, String keyword, int page, int rows, final ResultCallback<List<GoodsStoreBean>> callback) {
        RetrofitClient.INSTANCE.create(GoodsApi.class)
                .searchGoodsByName(storeId, keyword, page, rows)
                .bind(this)
                .enqueue(new HttpCallback<List<GoodsStoreBean>>() {
                    @Override
                    public void onSuccess(List<GoodsStoreBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });

    }

    /**
     * Pages the crossBorderGoods endpoint. The result type matches loadGoodsByStore, so both can
     * share one callback.
     */
    public void loadGoodsList(int page, int rows, final ResultCallback<List<GoodsStoreBean>> callback) {
        RetrofitClient.INSTANCE.create(GoodsApi.class)
                .crossBorderGoods(page, rows)
                .bind(this)
                .enqueue(new HttpCallback<List<GoodsStoreBean>>() {
                    @Override
                    public void onSuccess(List<GoodsStoreBean> data) {
                        callback.onSuccess(data);
                    }
                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });
    }

    /**
     * Looks up a scan by store, type and param for the given user through queryScanCode.
     */
    public void scanGoods(String storeId, int type, String param, String userId, final ResultCallback<ScanGoodsBean> callback) {
        RetrofitClient.INSTANCE.create(GoodsApi.class)
                .queryScanCode(storeId,type,param,userId)
                .bind(this)
                .enqueue(new HttpCallback<ScanGoodsBean>() {
                    @Override
                    public void onSuccess(ScanGoodsBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });

    }

    /**
     * Takes the same arguments and returns the same result type as scanGoods, but calls
     * queryScanCodeV3. Switching between the two changes only the endpoint, not the caller's code.
     */
    public void scanGoodsByCode(String storeId, int type, String param, String userId, final ResultCallback<ScanGoodsBean> callback) {
        RetrofitClient.INSTANCE.create(GoodsApi.class)
                .queryScanCodeV3(storeId,type,param,userId)
                .bind(this)
                .enqueue(new HttpCallback<ScanGoodsBean>() {
                    @Override
                    public void onSuccess(ScanGoodsBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });

    }

    /**
     * There is no rows argument, so the page size is whatever goodsByCoupon applies. cateId is a
     * String, while the other filters are ints.
     */
    public void loadCouponGoods(int couponId, int page, String cateId, int orderType, int orderDirection, final ResultCallback<CouponGoodsListWrapperBean> callback) {
        RetrofitClient.INSTANCE.create(GoodsApi.class)
                .goodsByCoupon(couponId, page, cateId, orderType, orderDirection)
                .bind(this)
                .enqueue(new HttpCallback<CouponGoodsListWrapperBean>() {
                    @Override
                    public void onSuccess(CouponGoodsListWrapperBean dataList) {
                        callback.onSuccess(dataList);
                    }
                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });
    }

    /**
     * Pages the activityCard endpoint. The result is a single EventListBean wrapper, not a list.
     */
    public void loadEvents(int page, int rows, final ResultCallback<EventListBean> callback) {
        RetrofitClient.INSTANCE.create(GoodsApi.class)
                .activityCard(page, rows)
                .bind(this)
                .enqueue(new HttpCallback<EventListBean>() {
                    @Override
                    public void onSuccess(EventListBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });
    }
}
