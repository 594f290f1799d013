/*
 * Adds and cancels collects and loads four paged collect lists, for goods, stores, articles and
 * cookbooks, through CollectApi. Every public method creates the API proxy from
 * RetrofitClient.INSTANCE, binds the call to this CancelableBaseModel and forwards the
 * HttpCallback result or error to the caller's ResultCallback unchanged. addCollect and
 * cancelCollect take the same dataId and dataType pair. The four list loaders take the same page,
 * rows and shopId strings and differ only in endpoint and element type.
 */
package com.zalnevo.app.model;

import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.ArticleBean;
import com.zalnevo.c.model.data.entity.CookBookBean;
import com.zalnevo.c.model.data.entity.GoodsCollectBean;
import com.zalnevo.c.model.data.entity.StoreCollectBean;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.c.network.api.CollectApi;
import com.zalnevo.app.network.callback.HttpCallback;

import java.util.List;

public class GoodsCollectModel extends CancelableBaseModel {

    /**
     * Cancels a collect (collect/cancel). The result reaches the callback as an untyped object, so
     * callers must not rely on its shape.
     */
    public void cancelCollect(String dataId, String dataType, final ResultCallback callback) {
        // dataId and dataType go to cancelCollect as given; nothing here checks that the item was
        // collected before, so each repeated cancel sends its own request.
        RetrofitClient.INSTANCE.create(CollectApi.class).cancelCollect(dataId, dataType)
                .bind(this)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        callback.onError(errorCode, errorMessage, e);
                    }
                });
    }

    /**
     * 收藏 (collect/collect)
     */
    public void addCollect(String dataId, String dataType, final ResultCallback callback) {
        // Mirrors cancelCollect with the same arguments; a repeated add is not filtered here and
        // reaches the server each time.
        RetrofitClient.INSTANCE.create(CollectApi.class).addCollect(dataId, dataType)
                .bind(this)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        callback.onError(errorCode, errorMessage, e);
                    }
                });
    }

    /**
     * 获取商品收藏列表
     */
    public void loadGoodsCollects(String page, String rows, String shopId, final ResultCallback<List<GoodsCollectBean>> callback) {
        // page is sent exactly as the given String. Nothing here parses it or checks its range,
        // so paging rules are left to the server.
        RetrofitClient.INSTANCE.create(CollectApi.class).getGoodsCollectList(page, rows, shopId)
                .bind(this)
                .enqueue(new HttpCallback<List<GoodsCollectBean>>() {
                    @Override
                    public void onSuccess(List<GoodsCollectBean> collectBeans) {
                        // The list is forwarded as the same reference; this model neither copies
                        // nor filters it.
                        callback.onSuccess(collectBeans);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        callback.onError(errorCode, errorMessage, e);
                    }
                });
    }

    /**
     * 获取门店收藏列表
     */
    public void loadStoreCollects(String page, String rows, String shopId, final ResultCallback<List<StoreCollectBean>> callback) {
        // Takes the same String page, rows and shopId as loadGoodsCollects, also sent unparsed;
        // only the endpoint and the StoreCollectBean element type differ.
        RetrofitClient.INSTANCE.create(CollectApi.class).getStoreCollectList(page, rows, shopId)
                .bind(this)
                .enqueue(new HttpCallback<List<StoreCollectBean>>() {
                    @Override
                    public void onSuccess(List<StoreCollectBean> collectBeans) {
                        callback.onSuccess(collectBeans);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        callback.onError(errorCode, errorMessage, e);
                    }
                });
    }

    /**
     * 获取文章收藏列表
     */
    public void loadArticleCollects(String page, String rows, String shopId, final ResultCallback<List<ArticleBean>> callback) {
        // Unlike the goods and store loaders, this list comes back as plain ArticleBean items
        // rather than a collect-specific bean.
        RetrofitClient.INSTANCE.create(CollectApi.class).getArticleCollectList(page, rows, shopId)
                .bind(this)
                .enqueue(new HttpCallback<List<ArticleBean>>() {
                    @Override
                    public void onSuccess(List<ArticleBean> articleBeans) {
                        callback.onSuccess(articleBeans);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        callback.onError(errorCode, errorMessage, e);
                    }
                });
    }

    /**
     * 获取菜谱收藏列表
     */
    public void loadCookBookCollects(String page, String rows, String shopId, final ResultCallback<List<CookBookBean>> callback) {
        // Same pattern for cookbooks: page, rows and shopId are forwarded unparsed, and the list
        // arrives as CookBookBean items.
        RetrofitClient.INSTANCE.create(CollectApi.class).getCookBookCollectList(page, rows, shopId)
                .bind(this)
                .enqueue(new HttpCallback<List<CookBookBean>>() {
                    @Override
                    public void onSuccess(List<CookBookBean> cookBookBeans) {
                        callback.onSuccess(cookBookBeans);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        callback.onError(errorCode, errorMessage, e);
                    }
                });
    }
}
