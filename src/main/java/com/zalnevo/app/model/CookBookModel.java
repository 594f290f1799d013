/*
 * Wraps the cookbook content endpoints of ContentApi: cookbook details, categories, lists and
 * ingredient goods, works and work uploads, comments and likes. Each public method except
 * downloadFile makes one asynchronous request, and its result reaches the caller only through the
 * given ResultCallback. Every such call is handed to this model through bind, so one cancelAll()
 * from the inherited CancelableBaseModel cancels all pending requests and leaves the model marked
 * disposed. downloadFile stands apart: it builds its own Retrofit instance, and its call is never
 * bound.
 */
package com.zalnevo.app.model;

import com.zalnevo.c.AppConfig;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CookBookBean;
import com.zalnevo.c.model.data.entity.CookBookCategoryBean;
import com.zalnevo.c.model.data.entity.CookBookDetailBean;
import com.zalnevo.c.model.data.entity.FindCommentBean;
import com.zalnevo.c.model.data.entity.FoodsMaterialBean;
import com.zalnevo.c.model.data.entity.WorkDeailBean;
import com.zalnevo.c.model.data.entity.WorksListBean;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.c.network.api.ContentApi;
import com.zalnevo.app.network.callback.HttpCallAdapterFactory;
import com.zalnevo.app.network.callback.HttpCallback;
import com.zalnevo.c.network.gson.GsonProvider;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every request here builds ContentApi from RetrofitClient.INSTANCE, passes this model to bind
 * so the call can be cancelled through cancelAll(), and forwards onSuccess or onError unchanged to
 * the caller's ResultCallback.
 */
public class CookBookModel extends CancelableBaseModel {

    /**
     * 描 述 : 获取食谱详情

     * params :  id 食谱id
     */
    public void getCookBookDetail(int id, final ResultCallback<CookBookDetailBean> callback) {
        // Passing this model to bind hands the call to a CallCanceller. That interface requires
        // every async call to be registered through addCall, which is how cancelAll() reaches it.
        RetrofitClient.INSTANCE.create(ContentApi.class).getCookbookDetail(id).bind(this).enqueue(new HttpCallback<CookBookDetailBean>() {
            @Override
            public void onSuccess(CookBookDetailBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                callback.onError(code, msg, exp);
            }
        });
    }

    /**
     * 描 述 : 获取食谱分类选中者
     *
     */
    public void getCookBookCategories(int page, int rows,final ResultCallback<List<CookBookCategoryBean>> callback) {
        // Both ints go to the server as given, as the page and the page size.
        RetrofitClient.INSTANCE.create(ContentApi.class).cookbookCategoryList(page,rows).bind(this).enqueue(new HttpCallback<List<CookBookCategoryBean>>() {
            @Override
            public void onSuccess(List<CookBookCategoryBean> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                callback.onError(code, msg, exp);
            }
        });

    }

    /**
     * 描 述 : 菜单对应商品
     *
     * @params cookId 食谱id
     */
    public void getFoodsMaterials(int cookId,final ResultCallback<List<FoodsMaterialBean>> callback) {
        // cookId is the only argument to contentGoodsList. Whatever list HttpCallback hands to
        // onSuccess is passed on without filtering, so an empty list reaches the caller unchanged.
        RetrofitClient.INSTANCE.create(ContentApi.class).contentGoodsList(cookId).bind(this).enqueue(new HttpCallback<List<FoodsMaterialBean>>() {
            @Override
            public void onSuccess(List<FoodsMaterialBean> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                callback.onError(code, msg, exp);
            }
        });

    }

    /**
     * 描 述 : 食谱列表
     *
     * params:   page 页码
     * pageSize 数量
     * businessType 业务类型
     * cookbookCategoryId 分类id
     */
    public void getCookBooks(int page, int pageSize, int businessType, int cookbookCategoryId,final ResultCallback<List<CookBookBean>> callback) {
        // All four arguments are ints, so the compiler cannot catch a swapped position. The order
        // must stay page, pageSize, businessType, cookbookCategoryId.
        RetrofitClient.INSTANCE.create(ContentApi.class).cookbookList(page, pageSize, businessType,cookbookCategoryId).bind(this).enqueue(new HttpCallback<List<CookBookBean>>() {
            @Override
            public void onSuccess(List<CookBookBean> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                callback.onError(code,msg,exp);
            }
        });

    }


    /**
     * 描 述 : 获取作品详情
     * params workId 作品id
     */
    public void getWorkDetail(int workId, final ResultCallback<WorkDeailBean> callback) {
        // Unlike the list methods, this takes no paging arguments, and a single WorkDeailBean is
        // forwarded.
        RetrofitClient.INSTANCE.create(ContentApi.class).worksDetail(workId).bind(this).enqueue(new HttpCallback<WorkDeailBean>() {
            @Override
            public void onSuccess(WorkDeailBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
              callback.onError(code,msg,exp);
            }
        });

    }

    /**
     * 描 述 : 获取作品列表
     *
     * params cookbookId 食谱id
     */
    public void getWorksList(int page, int pageSize, int cookbookId, final ResultCallback<List<WorksListBean>> callback) {
        // worksList takes cookbookId first, then page and pageSize, while this method takes it
        // last. The arguments are reordered here so callers keep the page-first order. For
        // example, getWorksList(1, 20, 7, cb) requests worksList(7, 1, 20).
        RetrofitClient.INSTANCE.create(ContentApi.class).worksList(cookbookId, page, pageSize).bind(this).enqueue(new HttpCallback<List<WorksListBean>>() {
            @Override
            public void onSuccess(List<WorksListBean> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                callback.onError(code,msg,exp);
            }
        });
    }

    /**
     * 描 述 : 发现评论
     *
     * params :      page 页码
     * pageSize 每页条数
     * cookbookId 内容id
     */
    public void getFindComments(int page, int pageSize, int cookbookId, final ResultCallback<List<FindCommentBean>> callback) {
        // This uses the same reordering as getWorksList: cookbookId moves from third to first
        // place, ahead of page and pageSize. For example, getFindComments(2, 10, 5, cb) calls
        // contentCommentList(5, 2, 10).
        RetrofitClient.INSTANCE.create(ContentApi.class).contentCommentList(cookbookId, page, pageSize).bind(this).enqueue(new HttpCallback<List<FindCommentBean>>() {
            @Override
            public void onSuccess(List<FindCommentBean> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                callback.onError(code,msg,exp);
            }
        });
    }

    /**
     * 描 述 : 评论
     * <p>
     * params contentId 内容id
     * comment 需要传的内容
     */
    public void postComment(int contentId, String comment, final ResultCallback callback) {
        // The callback types are raw here, so onSuccess receives whatever object HttpCallback
        // decodes, and any cast is left to the caller with no generic check. The comment string is
        // sent as given.
        RetrofitClient.INSTANCE.create(ContentApi.class).contentComment(contentId, comment).bind(this).enqueue(new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                callback.onError(code,msg,exp);
            }
        });
    }

    /**
     * 描 述 : 取消点赞
     * <p>
     * params id 内容id
     * type 点赞或取消
     */
    public void cancelLike(int id, int type, final ResultCallback callback) {
        // id and type are forwarded in that order to cancelNice, and this method does not
        // interpret type.
        RetrofitClient.INSTANCE.create(ContentApi.class).cancelNice(id, type).bind(this).enqueue(new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                callback.onError(code,msg,exp);
            }
        });
    }

    /**
     * 描 述 : 点赞
     * <p>
     * params contentId 内容id
     * type 点赞或取消
     */
    public void like(int contentId, int type, final ResultCallback callback) {
        // This has the same shape as cancelLike but calls nice. The two differ only in the
        // endpoint they reach.
        RetrofitClient.INSTANCE.create(ContentApi.class).nice(contentId, type).bind(this).enqueue(new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                callback.onError(code,msg,exp);
            }
        });
    }

    /**
     * Uploads the file at path as a multipart part together with id, the caller's json string and
     * the current member id, all sent to saveWorks.
     */
    public void uploadFile(int id, String json, String path, final ResultCallback callback) {
        // new File(path) does not check that the file exists. OkHttp reads a file-backed body only
        // when it writes the request, so a missing file fails during sending, not here.
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), file);

        // The multipart field is named file, and the filename sent is the last path segment: for
        // example, /sdcard/a/b.jpg is sent as b.jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The member id is read from the application as a string and parsed with Integer.valueOf.
        // A value that is not a decimal integer throws NumberFormatException here, before any
        // request is made and without reaching the callback.
        RetrofitClient.INSTANCE.create(ContentApi.class).saveWorks(id, Integer.valueOf(DqgApplication.getMemberId(DqgApplication.getAppContext())), json, body).bind(this).enqueue(new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                callback.onError(code,msg,exp);
            }
        });
    }

    /**
     * Builds a separate Retrofit instance from the app's base URL, the shared Gson and
     * HttpCallAdapterFactory instead of using RetrofitClient, then fetches url as a raw
     * ResponseBody.
     */
    public void downloadFile(String url, final ResultCallback<WorkDeailBean> callback) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.createGson()))
                .addCallAdapterFactory(new HttpCallAdapterFactory())
                .build();
        ContentApi contentApi = retrofit.create(ContentApi.class);
        // The call is enqueued without bind, so it is not registered on this model and cancelAll()
        // does not reach it.
        contentApi.fetchUrl(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
