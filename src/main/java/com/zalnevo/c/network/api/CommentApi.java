package com.zalnevo.c.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.model.data.entity.CommentOrderInfoBean;
import com.zalnevo.c.model.data.entity.CommentsBean;
import com.zalnevo.c.model.data.entity.OrderCommentDetailBean;
import com.zalnevo.c.model.data.entity.ReqAddCommentBean;
import com.zalnevo.c.model.data.entity.ShopCommentsBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface CommentApi {

    /**
     * 我的评论
     */
    @FormUrlEncoded
    @POST("comment/mycomment")
    HttpCall<HttpResult<List<ShopCommentsBean>>> getMyComments(@Field("page") int page, @Field("rows") int rows);

    @Multipart
    @POST("comment/uploadcommentimages")
    HttpCall<HttpResult> uploadCommentImages(@Part("memberId") int memberId,
                                       @Part("token") String token,
                                       @Part List<MultipartBody.Part> upFiles);

    @Multipart
    @POST("comment/uploadcommentimages")
    HttpCall<HttpResult> uploadCommentImagesMap(@Part("memberId") int memberId,
                                             @Part("token") String token,
                                             @PartMap  Map<String , RequestBody> upFiles);

    @POST("comment/save")
    HttpCall<HttpResult> saveComment(@Body ReqAddCommentBean body);

    @FormUrlEncoded
    @POST("comment/ordercomment")
    HttpCall<HttpResult<OrderCommentDetailBean>> getOrderComment(@Field("orderId") String orderId
            , @Field("orderStoreId") String orderStoreId);

    @FormUrlEncoded
    @POST("comment/tocomment")
    HttpCall<HttpResult<CommentOrderInfoBean>> getCommentOrderInfo(@Field("orderId") String orderId,
                                                          @Field("orderStoreId") String orderStoreId,
                                                          @Field("isB2C") int isB2C);

    @FormUrlEncoded
    @POST("comment/list")
    HttpCall<HttpResult<CommentsBean>> getComments(@Field("skuId") String skuId,
                                 @Field("type") String type,
                                 @Field("label") String label,
                                 @Field("page") int page,
                                 @Field("rows") int rows);
}
