/*
 * Sends comment requests through CommentApi: posting a review, fetching an order's comment info
 * and detail, paging product comments and the member's own comments, and uploading review images.
 * Every request method creates the API proxy from RetrofitClient.INSTANCE, binds the call to this
 * CancelableBaseModel and forwards the HttpCallback result or error to the caller's ResultCallback
 * unchanged; loadComments reaches the network only through loadCommentsPage. The two image methods
 * also read the member id and token from DqgApplication at call time and send them along with the
 * multipart parts.
 */
package com.zalnevo.app.model;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CommentOrderInfoBean;
import com.zalnevo.c.model.data.entity.CommentsBean;
import com.zalnevo.c.model.data.entity.OrderCommentDetailBean;
import com.zalnevo.c.model.data.entity.ReqAddCommentBean;
import com.zalnevo.c.model.data.entity.ShopCommentsBean;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.c.network.api.CommentApi;
import com.zalnevo.app.network.callback.HttpCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommentModel extends CancelableBaseModel {

    /**
     * 发表评价接口
     */
    public void addComment(ReqAddCommentBean reqAddCommentBean, final ResultCallback callback) {
        // A raw HttpCallback is used, so the success value reaches the caller as an untyped
        // Object.
        RetrofitClient.INSTANCE.create(CommentApi.class).saveComment(reqAddCommentBean)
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
     * 获取订单评论信息
     */
    public void getOrderCommentInfo(String orderId, String orderStoreId, int isB2c, final ResultCallback<CommentOrderInfoBean> resultCallback) {
        // isB2c is passed through unchecked, so only the server decides which values are valid.
        RetrofitClient.INSTANCE.create(CommentApi.class).getCommentOrderInfo(orderId, orderStoreId, isB2c)
                .bind(this)
                .enqueue(new HttpCallback<CommentOrderInfoBean>() {
                    @Override
                    public void onSuccess(CommentOrderInfoBean commentOrderInfoBean) {
                        resultCallback.onSuccess(commentOrderInfoBean);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        resultCallback.onError(errorCode, errorMessage, e);
                    }
                });
    }

    /**
     * 获取订单评论详情
     */
    public void getOrderCommentDetail(String orderId, String orderStoreId, final ResultCallback<OrderCommentDetailBean> resultCallback) {
        // Both ids are Strings here, as the rating screen reads them from its intent.
        RetrofitClient.INSTANCE.create(CommentApi.class).getOrderComment(orderId, orderStoreId)
                .bind(this)
                .enqueue(new HttpCallback<OrderCommentDetailBean>() {
                    @Override
                    public void onSuccess(OrderCommentDetailBean orderCommentDetailBean) {
                        resultCallback.onSuccess(orderCommentDetailBean);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        resultCallback.onError(errorCode, errorMessage, e);
                    }
                });
    }

    /**
     * Delegates to loadCommentsPage with an empty label. All other arguments are passed through
     * unchanged.
     */
    public void loadComments(String skuId, String type, int page, int rows, final ResultCallback<CommentsBean> resultCallback) {
        loadCommentsPage(skuId, type, "", page, rows, resultCallback);
    }

    /**
     * 加载评论列表
     */
    public void loadCommentsPage(String skuId, String type, String label, int page, int rows, final ResultCallback<CommentsBean> resultCallback) {
        // Arguments reach getComments in the order skuId, type, label, page, rows; page and rows
        // are not checked, so an out-of-range page yields whatever the server returns for it.
        RetrofitClient.INSTANCE.create(CommentApi.class).getComments(skuId, type, label, page, rows)
                .bind(this)
                .enqueue(new HttpCallback<CommentsBean>() {
                    @Override
                    public void onSuccess(CommentsBean commentsBean) {
                        resultCallback.onSuccess(commentsBean);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        resultCallback.onError(errorCode, errorMessage, e);
                    }
                });
    }

    /**
     * 获取商品评论列表
     */
    public void loadShopComments(int page, int rows, final ResultCallback<List<ShopCommentsBean>> resultCallback) {
        // Only page and rows are sent; nothing identifying the member is passed from here.
        RetrofitClient.INSTANCE.create(CommentApi.class).getMyComments(page, rows)
                .bind(this)
                .enqueue(new HttpCallback<List<ShopCommentsBean>>() {
                    @Override
                    public void onSuccess(List<ShopCommentsBean> shopCommentsBeans) {
                        resultCallback.onSuccess(shopCommentsBeans);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        resultCallback.onError(errorCode, errorMessage, e);
                    }
                });
    }

    /**
     * Turns each local path into a multipart part and uploads them all in one request. With two
     * paths the parts are named file0 and file1, each carrying its file's own name; an empty list
     * still sends a request with no parts.
     */
    public void uploadCommentImages(List<String> mImgList, final ResultCallback callback) {
        List<MultipartBody.Part> partList = new ArrayList<>();
        for (int v=0;v<mImgList.size();v++){
            // The path is not checked here; OkHttp reads the file's bytes when it writes the
            // request body, so a missing file surfaces then rather than at this line.
            File file = new File(mImgList.get(v));
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), file);
            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file"+v, file.getName(), requestFile);
            partList.add(body);
        }
        // Integer.valueOf throws NumberFormatException when the stored member id is null or not a
        // number, and that exception leaves this method before any request is enqueued.
        int mbId = Integer.valueOf(DqgApplication.getMemberId(DqgApplication.getAppContext()));
        // The token is read fresh on each upload, so a changed login is picked up by the next
        // call.
        String mbToken = DqgApplication.getMemberToken(DqgApplication.getAppContext());
        RetrofitClient.INSTANCE.create(CommentApi.class).uploadCommentImages(mbId,mbToken,partList)
                .bind(this)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        callback.onError(errorCode,errorMessage,e);
                    }
                });

    }

    /**
     * Uses the same endpoint and credentials as uploadCommentImages, but the caller builds the
     * parts, so part names and content types are entirely up to the caller.
     */
    public void submitCommentImages(List<MultipartBody.Part> partList, final ResultCallback callback) {
        // The same NumberFormatException rule as in uploadCommentImages applies to this member id.
        int mbId = Integer.valueOf(DqgApplication.getMemberId(DqgApplication.getAppContext()));
        String mbToken = DqgApplication.getMemberToken(DqgApplication.getAppContext());
        RetrofitClient.INSTANCE.create(CommentApi.class).uploadCommentImages(mbId,mbToken,partList)
                .bind(this)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        callback.onError(errorCode,errorMessage,e);
                    }
                });
    }
}
