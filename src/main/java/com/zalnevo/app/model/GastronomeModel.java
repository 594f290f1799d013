/*
 * Wraps the ContentApi endpoints for gastronome lists and details, followed gastronomes and
 * columns, article lists, following and unfollowing, and follow status. Every method builds a
 * ContentApi proxy through RetrofitClient.INSTANCE, calls one endpoint, binds the call to this
 * model and enqueues it. The anonymous HttpCallback in each method hands success data, or the
 * error code, message and exception, unchanged to the caller's ResultCallback. Results reach the
 * caller only through these callbacks, never as return values. The class keeps no fields, so
 * nothing here makes one call depend on another having run first.
 */
package com.zalnevo.app.model;

import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.ArticleBean;
import com.zalnevo.c.model.data.entity.ColumnListBean;
import com.zalnevo.c.model.data.entity.GastronomeDetaialBean;
import com.zalnevo.c.model.data.entity.GastronomePBean;
import com.zalnevo.c.model.data.entity.IsFocusFoodieBean;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.c.network.api.ContentApi;
import com.zalnevo.app.network.callback.HttpCallback;

import java.util.HashMap;
import java.util.List;

public class GastronomeModel extends CancelableBaseModel {

    /**
     * Pages the foodieList endpoint with page and rows exactly as given. Neither is checked, so
     * zero or negative values go to the server unchanged.
     */
    public void loadGastronomes(int page, int rows, final ResultCallback<List<GastronomePBean>> callback) {
        // The chain runs create, endpoint call, bind, then enqueue. Because enqueue comes last,
        // the request is only sent after it has been bound to this model.
        RetrofitClient.INSTANCE.create(ContentApi.class)
                .foodieList(page, rows)
                .bind(this)
                .enqueue(new HttpCallback<List<GastronomePBean>>() {
                    @Override
                    public void onSuccess(List<GastronomePBean> data) {
                        // The list is forwarded as received, with no null or empty check here, so
                        // the caller must handle both cases.
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });
    }

    /**
     * Uses the same paging as loadGastronomes but calls attentionFoodieList. The result type is
     * the same, so one callback can serve both lists.
     */
    public void loadFollowedGastronomes(int page, int rows, final ResultCallback<List<GastronomePBean>> callback) {
        RetrofitClient.INSTANCE.create(ContentApi.class)
                .attentionFoodieList(page, rows)
                .bind(this)
                .enqueue(new HttpCallback<List<GastronomePBean>>() {
                    @Override
                    public void onSuccess(List<GastronomePBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });
    }

    /**
     * Pages attentionColumnList. Its items come back as ColumnListBean rather than
     * GastronomePBean, so this needs its own callback type.
     */
    public void loadColumns(int page, int rows, final ResultCallback<List<ColumnListBean>> callback) {
        RetrofitClient.INSTANCE.create(ContentApi.class)
                .attentionColumnList(page, rows)
                .bind(this)
                .enqueue(new HttpCallback<List<ColumnListBean>>() {
                    @Override
                    public void onSuccess(List<ColumnListBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });
    }

    /**
     * Fetches a single entry by id through foodieDetail. The id is not range-checked, and the
     * result is one bean rather than a list.
     */
    public void loadGastronomeDetail(int id, final ResultCallback<GastronomeDetaialBean> callback) {
        RetrofitClient.INSTANCE.create(ContentApi.class)
                .foodieDetail(id)
                .bind(this)
                .enqueue(new HttpCallback<GastronomeDetaialBean>() {
                    @Override
                    public void onSuccess(GastronomeDetaialBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });

    }

    /**
     * The query goes out as one String map rather than as separate parameters, so every number is
     * turned into text with String.valueOf before it is sent.
     */
    public void loadArticles(int businessType, int foodieId, final int page, int rows, final ResultCallback<List<ArticleBean>> callback) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("businessType", String.valueOf(businessType));
        // foodieId is added only when businessType is 2 and is dropped for any other type. For
        // example, businessType 1, foodieId 7, page 1 and rows 10 send businessType=1, page=1 and
        // rows=10. With businessType 2 and the same values, foodieId=7 is sent as well.
        if (businessType == 2) {
            map.put("foodieId", String.valueOf(foodieId));
        }
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));
        RetrofitClient.INSTANCE.create(ContentApi.class)
                .articleList(map)
                .bind(this)
                .enqueue(new HttpCallback<List<ArticleBean>>() {
                    @Override
                    public void onSuccess(List<ArticleBean> data) {
                        callback.onSuccess(data);
                    }
                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        // Errors pass through with the code, message and exception intact. Nothing
                        // here retries or logs.
                        callback.onError(errorCode, message, exception);
                    }
                });
    }

    /**
     * Sends businessId and type to the attend endpoint. With the raw callback types the result
     * arrives as an untyped Object, which the caller must cast.
     */
    public void follow(int businessId,int type,final ResultCallback callback) {
        RetrofitClient.INSTANCE.create(ContentApi.class)
                .attend(businessId,type)
                .bind(this)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Object data){
                        callback.onSuccess(data);
                    }
                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });
    }

    /**
     * Sends businessId and type to the cancelAttention endpoint. As in follow, the result is an
     * untyped Object.
     */
    public void unfollow(int businessId,int type,final ResultCallback callback) {
        RetrofitClient.INSTANCE.create(ContentApi.class)
                .cancelAttention(businessId,type)
                .bind(this)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Object data){
                        callback.onSuccess(data);
                    }
                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });
    }

    /**
     * Asks isFocusFoodie about one foodieId. The answer arrives as a typed IsFocusFoodieBean,
     * unlike the untyped Object that follow and unfollow deliver.
     */
    public void loadFocusStatus(int foodieId,final ResultCallback<IsFocusFoodieBean> callback) {
        RetrofitClient.INSTANCE.create(ContentApi.class)
                .isFocusFoodie(foodieId)
                .bind(this)
                .enqueue(new HttpCallback<IsFocusFoodieBean>() {
                    @Override
                    public void onSuccess(IsFocusFoodieBean isFocusFoodieBean) {
                        callback.onSuccess(isFocusFoodieBean);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });
    }
}
