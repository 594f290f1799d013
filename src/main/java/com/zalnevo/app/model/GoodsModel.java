/*
 * Wraps GoodsApi endpoints for goods details, category and name search, promotion and coupon
 * goods, the crossBorderGoods list, bar-code scans and activity cards. Every method creates a
 * GoodsApi proxy through RetrofitClient.INSTANCE, calls a single endpoint with its arguments in
 * the order given, binds the call to this model and enqueues it. The anonymous HttpCallback in
 * every method only forwards the success data, or the error code, message and exception, to the
 * caller's ResultCallback, with no mapping or filtering. No fields are kept, so no method depends
 * on another having run first.
 */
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

public class GoodsModel extends CancelableBaseModel {
    /**
     * goodsId, storeId and shopId are all Strings and go to goodsDetail in that order. Because
     * they share one type, a swapped pair still compiles but asks for a different item or store.
     */
    public void loadGoodsDetails(String goodsId, String storeId, String shopId, final ResultCallback<GoodsDetailsStoreBean> callback) {
        RetrofitClient.INSTANCE.create(GoodsApi.class)
                .goodsDetail(goodsId, storeId, shopId)
                .bind(this)
                .enqueue(new HttpCallback<GoodsDetailsStoreBean>() {
                    @Override
                    public void onSuccess(GoodsDetailsStoreBean data) {
                        // The detail bean is passed on unchanged, with no null check here.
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
                        // The result is a single GoodsCateListBean rather than a List, so the
                        // callback must read any items out of that wrapper.
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });

    }

    /**
     * The eight filter and paging values go to addOnItemGoodsList in the same order. foodDelivery,
     * goodsDelivery, page and rows are all ints, so swapping two of them still compiles but
     * silently sends a different query.
     */
    public void loadPromotionGoods(String proId, String shopId, String addressId, String goodsName, int foodDelivery, int goodsDelivery, int page, int rows, final ResultCallback<PromotionGoodsListBean> callback) {
        // No defaults are filled in: null Strings and zero ints reach addOnItemGoodsList exactly
        // as the caller passed them.
        RetrofitClient.INSTANCE.create(GoodsApi.class)
                .addOnItemGoodsList(proId, shopId, addressId, goodsName, foodDelivery, goodsDelivery, page, rows)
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
     * crossBorder is an int flag, sent as nameSearch's crossBorder field.
     */
    public void searchGoodsByName(int crossBorder, String goodsName, int page, int rows, final ResultCallback<List<GoodsStoreBean>> callback) {
        // goodsName is neither trimmed nor checked for being empty, so an empty search string
        // still makes a request.
        RetrofitClient.INSTANCE.create(GoodsApi.class)
                .searchGoodsByName(crossBorder, goodsName, page, rows)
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
     * Pages the crossBorderGoods endpoint. The result type matches searchGoodsByName, so both can
     * share one callback.
     */
    public void loadGoodsList(int page, int rows, final ResultCallback<List<GoodsStoreBean>> callback) {
        RetrofitClient.INSTANCE.create(GoodsApi.class)
                .crossBorderGoods(page, rows)
                .bind(this)
                .enqueue(new HttpCallback<List<GoodsStoreBean>>() {
                    @Override
                    public void onSuccess(List<GoodsStoreBean> data) {
                        // The list is forwarded without a null or empty check, just as in
                        // searchGoodsByName.
                        callback.onSuccess(data);
                    }
                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });
    }

    /**
     * Looks up a scanned bar code, with the scan scene and the place, through queryScanCode.
     */
    public void scanGoods(String barCode, int scanScene, String longitude, String latitude, final ResultCallback<ScanGoodsBean> callback) {
        // longitude and latitude are Strings here, unlike the doubles ShopModel takes, so the
        // caller must format them as text before this call.
        RetrofitClient.INSTANCE.create(GoodsApi.class)
                .queryScanCode(barCode,scanScene,longitude,latitude)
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
     * Takes the same four arguments as scanGoods and returns the same ScanGoodsBean, but calls
     * queryScanCodeV3 instead of queryScanCode. Switching a caller between the two changes only
     * the endpoint.
     */
    public void scanGoodsByCode(String barCode, int scanScene, String longitude, String latitude, final ResultCallback<ScanGoodsBean> callback) {
        RetrofitClient.INSTANCE.create(GoodsApi.class)
                .queryScanCodeV3(barCode,scanScene,longitude,latitude)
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
     * goodsName is a String, while the ids and paging values are ints.
     */
    public void loadCouponGoods(int codeId, int templateId, String goodsName, int page, int rows, final ResultCallback<CouponGoodsListWrapperBean> callback) {
        // The arguments go to goodsByCoupon in the same order: codeId, templateId, goodsName,
        // page, rows. None of them is checked here.
        RetrofitClient.INSTANCE.create(GoodsApi.class)
                .goodsByCoupon(codeId, templateId, goodsName, page, rows)
                .bind(this)
                .enqueue(new HttpCallback<CouponGoodsListWrapperBean>() {
                    @Override
                    public void onSuccess(CouponGoodsListWrapperBean dataList) {
                        // The parameter is named dataList, but it holds one
                        // CouponGoodsListWrapperBean, which is passed on as is.
                        callback.onSuccess(dataList);
                    }
                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });
    }

    /**
     * Asks the activityCard endpoint for one card type, current or past. The result is a single
     * EventListBean wrapper, not a list.
     */
    public void loadEvents(int cardType, int isHistory, final ResultCallback<EventListBean> callback) {
        // isHistory is an int rather than a boolean, so any value is accepted and sent unchanged,
        // as cardType is.
        RetrofitClient.INSTANCE.create(GoodsApi.class)
                .activityCard(cardType, isHistory)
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
