/*
 * Fetches article and recipe-column content from ContentApi and hands each outcome to a
 * ResultCallback the caller supplies. Every method takes the same path: build the service from
 * RetrofitClient.INSTANCE, bind the call to this model, enqueue it, then forward either the
 * success result or the error's code, message and throwable unchanged. The class declares no
 * fields of its own, and each method returns at once and reports only through its callback, so
 * calls need no particular order.
 */
package com.zalnevo.app.model;

import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.ArticleDetailBean;
import com.zalnevo.c.model.data.entity.ColumnListBean;
import com.zalnevo.c.model.data.entity.CookBookBean;
import com.zalnevo.c.model.data.entity.FoodsMaterialBean;
import com.zalnevo.c.model.data.entity.MostInBean;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.app.network.callback.HttpCallback;
import com.zalnevo.c.network.api.ContentApi;

import java.util.HashMap;
import java.util.List;

public class ArticleModel extends CancelableBaseModel {
    /**
     * The article id goes straight to articleDetail. The callback is used only when a response or
     * error arrives, so a null callback fails later inside the handler, not at this call.
     */
    public void getArticleDetail(int articleId, final ResultCallback<ArticleDetailBean> callback) {
        RetrofitClient.INSTANCE
                .create(ContentApi.class)
                .articleDetail(articleId)
                .bind(this)
                .enqueue(new HttpCallback<ArticleDetailBean>() {
                    @Override
                    public void onSuccess(ArticleDetailBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * Calls the contentGoodsList endpoint with the article id, and the list it returns is typed as
     * FoodsMaterialBean elements.
     */
    public void getFoodsMaterials(int articleId, final ResultCallback<List<FoodsMaterialBean>> callback) {
        RetrofitClient.INSTANCE
                .create(ContentApi.class)
                .contentGoodsList(articleId)
                .bind(this)
                .enqueue(new HttpCallback<List<FoodsMaterialBean>>() {
                    @Override
                    public void onSuccess(List<FoodsMaterialBean> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * Takes no input. recommendList always receives the fixed arguments 678 and 20, so every
     * caller sends the same request.
     */
    public void getMostInList(final ResultCallback<List<MostInBean>> callback) {
        RetrofitClient.INSTANCE
                .create(ContentApi.class)
                .recommendList(678, 20)
                .bind(this)
                .enqueue(new HttpCallback<List<MostInBean>>() {
                    @Override
                    public void onSuccess(List<MostInBean> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    public void getColumnList(int businessType, int currentPage, int pageSize, final ResultCallback<List<ColumnListBean>> callback) {
        // businessType and the paging values pass through unchecked.
        RetrofitClient.INSTANCE
                .create(ContentApi.class)
                .columnList(businessType, currentPage, pageSize)
                .bind(this)
                .enqueue(new HttpCallback<List<ColumnListBean>>() {
                    @Override
                    public void onSuccess(List<ColumnListBean> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * The query is built as a string map, not as typed parameters, so that columnId can be left
     * out entirely.
     */
    public void getCookBooks(int businessType, int columnId, int currentPage, int pageSize, final ResultCallback<List<CookBookBean>> callback) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("businessType", String.valueOf(businessType));
        // A columnId of -1 means no column filter, and the key is then omitted rather than sent.
        // For businessType 2, columnId -1, page 1 and size 10, the map holds businessType=2,
        // page=1 and rows=10, with no columnId.
        if (columnId != -1) {
            hashMap.put("columnId", String.valueOf(columnId));
        }
        // The keys the server receives are page and rows, not the parameter names currentPage and
        // pageSize.
        hashMap.put("page", String.valueOf(currentPage));
        hashMap.put("rows", String.valueOf(pageSize));
        RetrofitClient.INSTANCE
                .create(ContentApi.class)
                .columnContentList(hashMap)
                .bind(this)
                .enqueue(new HttpCallback<List<CookBookBean>>() {
                    @Override
                    public void onSuccess(List<CookBookBean> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }
}
