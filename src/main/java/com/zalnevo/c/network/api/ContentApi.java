/*
 * Declares Retrofit endpoints for food-community content: articles, columns, cookbooks, user
 * works, comments, likes and follows. Each method maps one call to one server path, which Retrofit
 * resolves against the base URL configured wherever this interface is instantiated. Most methods
 * send form-encoded POST fields and wrap the parsed payload in HttpResult inside an HttpCall. The
 * exception is fetchUrl: it issues a plain GET to an absolute URL, so the base URL is ignored and
 * a raw Call of ResponseBody is returned with no result wrapping. fetchCollectStatus sends no
 * fields, so it omits @FormUrlEncoded, because Retrofit rejects a form-encoded method that has no
 * field parameters.
 */
package com.zalnevo.c.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.model.data.entity.ArticleBean;
import com.zalnevo.c.model.data.entity.ArticleDetailBean;
import com.zalnevo.c.model.data.entity.ColumnListBean;
import com.zalnevo.c.model.data.entity.CookBookBean;
import com.zalnevo.c.model.data.entity.CookBookCategoryBean;
import com.zalnevo.c.model.data.entity.CookBookDetailBean;
import com.zalnevo.c.model.data.entity.FindCommentBean;
import com.zalnevo.c.model.data.entity.FoodsMaterialBean;
import com.zalnevo.c.model.data.entity.GastronomeDetaialBean;
import com.zalnevo.c.model.data.entity.GastronomePBean;
import com.zalnevo.c.model.data.entity.IsCollectBean;
import com.zalnevo.c.model.data.entity.IsFocusFoodieBean;
import com.zalnevo.c.model.data.entity.MostInBean;
import com.zalnevo.c.model.data.entity.WorkDeailBean;
import com.zalnevo.c.model.data.entity.WorksListBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * 美食圈相关
 */
public interface ContentApi {

    /**
     * Article list whose filter fields are chosen entirely by the caller. Each map entry becomes
     * one form field, so the request carries whatever keys the map holds and nothing more.
     * Retrofit rejects a null map, and it also rejects null keys or null values inside the map,
     * before the request is sent. The map must therefore be filled with non-null strings.
     * columnContentList builds its form the same way.
     */
    @POST("content/getArticleList")
    @FormUrlEncoded
    HttpCall<HttpResult<List<ArticleBean>>> articleList( @FieldMap HashMap<String, String> params);

    /**
     * Article detail. The Java parameter is named id, but it goes on the wire under the form key
     * contentId, because only the annotation string decides the key. contentId is also the key
     * used by cookbook detail, works list, works upload, comments and the content goods list.
     */
    @POST("content/getArticle")
    @FormUrlEncoded
    HttpCall<HttpResult<ArticleDetailBean>> articleDetail(@Field("contentId") int id);

    //专栏列表
    @POST("content/getColumnList")
    @FormUrlEncoded
    HttpCall<HttpResult<List<ColumnListBean>>> columnList(@Field("businessType") int businessType, @Field("page") int page, @Field("rows") int rows);

    //专栏详情
    @POST("content/getColumnById")
    @FormUrlEncoded
    HttpCall<HttpResult<ColumnListBean>> columnById(@Field("columnId") int columnId);

    //菜谱列表
    @POST("content/getCookbookList")
    @FormUrlEncoded
    HttpCall<HttpResult<List<CookBookBean>>> cookbookList(@Field("page") int page, @Field("rows") int rows, @Field("businessType") int businessType, @Field("cookbookCategoryId") int cookbookCategoryId);

    //菜谱详情
    @POST("content/getCookbook")
    @FormUrlEncoded
    HttpCall<HttpResult<CookBookDetailBean>> getCookbookDetail(@Field("contentId") int contentId);

    //获取菜谱分类
    @POST("content/getCookbookCategoryList")
    @FormUrlEncoded
    HttpCall<HttpResult<List<CookBookCategoryBean>>> cookbookCategoryList(@Field("page") int page, @Field("rows") int rows);

    //发布作品
    @POST("content/saveWorks")
    @Multipart
    HttpCall<HttpResult> saveWorks(@Part("contentId") int contentId, @Part("memberId") int memberId, @Part("worksContent") String worksContent, @Part MultipartBody.Part file);

    //获取作品列表
    @POST("content/getWorksList")
    @FormUrlEncoded
    HttpCall<HttpResult<List<WorksListBean>>> worksList(@Field("contentId") int contentId, @Field("page") int page, @Field("rows") int rows);

    //专栏内容列表
    @POST("content/getColumnContentList")
    @FormUrlEncoded
    HttpCall<HttpResult<List<CookBookBean>>> columnContentList( @FieldMap HashMap<String, String> map);

    //我的关注的吃货
    @POST("attention/getFoodieList")
    @FormUrlEncoded
    HttpCall<HttpResult<List<GastronomePBean>>> attentionFoodieList(@Field("page") int page, @Field("rows") int rows);

    //我关注的专栏
    @POST("attention/getColumnList")
    @FormUrlEncoded
    HttpCall<HttpResult<List<ColumnListBean>>> attentionColumnList(@Field("page") int page, @Field("rows") int rows);

    //按完整地址获取资源
    @GET
    Call<ResponseBody> fetchUrl(@Url String url);

    //点赞
    @POST("attention/nice")
    @FormUrlEncoded
    HttpCall<HttpResult> nice(@Field("businessId") int businessId, @Field("type") int type);

    //取消点赞
    @POST("attention/cancelNice")
    @FormUrlEncoded
    HttpCall<HttpResult> cancelNice(@Field("businessId") int businessId, @Field("type") int type);

    //获取点赞  收藏 关注状态
    @POST("content/getIsCollect")
    HttpCall<HttpResult<IsCollectBean>> fetchCollectStatus();

    //评论接口
    @POST("comment/contentComment")
    @FormUrlEncoded
    HttpCall<HttpResult> contentComment(@Field("contentId") int contentId, @Field("comment") String comment);

    //评论列表
    @POST("comment/contentCommentList")
    @FormUrlEncoded
    HttpCall<HttpResult<List<FindCommentBean>>> contentCommentList(@Field("contentId") int contentId, @Field("page") int page, @Field("rows") int rows);

    //吃货列表
    @POST("content/getFoodieList")
    @FormUrlEncoded
    HttpCall<HttpResult<List<GastronomePBean>>> foodieList(@Field("page") int page,@Field("rows") int rows);

    //关注
    @POST("attention/attention")
    @FormUrlEncoded
    HttpCall<HttpResult> attend(@Field("businessId") int businessId, @Field("type") int type);

    //取消关注
    @POST("attention/cancel")
    @FormUrlEncoded
    HttpCall<HttpResult> cancelAttention(@Field("businessId") int businessId, @Field("type") int type);

    //推荐接口
    @POST("recommend/list")
    @FormUrlEncoded
    HttpCall<HttpResult<List<MostInBean>>> recommendList(@Field("channelType") int channelType,@Field("sourceType") int sourceType);

    //吃货详情
    @POST("content/getFoodie")
    @FormUrlEncoded
    HttpCall<HttpResult<GastronomeDetaialBean>> foodieDetail(@Field("foodieId") int foodieId);

    //作品详情
    @POST("content/getWorks")
    @FormUrlEncoded
    HttpCall<HttpResult<WorkDeailBean>> worksDetail(@Field("worksId") int worksId);

    //食材
    @POST("content/getContentGoodsList")
    @FormUrlEncoded
    HttpCall<HttpResult<List<FoodsMaterialBean>>> contentGoodsList(@Field("contentId") int community_id);

    //获取是否关注吃货
    @POST("content/getIsFocusFoodie")
    @FormUrlEncoded
    HttpCall<HttpResult<IsFocusFoodieBean>> isFocusFoodie(@Field("foodieId") int foodieId);

}
