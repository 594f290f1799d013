/*
 * Drives the rating screen by calling CommentModel and turning each callback into view calls.
 * Every request first shows the loading view; results and errors then forward data or the message.
 * The three operations share nothing but view and model, so they can be called in any order.
 * release() cancels through the model this presenter created.
 */
package com.zalnevo.c.ui.comment;

import com.zalnevo.app.model.CommentModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CommentOrderInfoBean;
import com.zalnevo.c.model.data.entity.ReqAddCommentBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Loads the order to rate, uploads the chosen pictures and submits the rating.
 */
public class AddCommentPresenter implements AddCommentContract.Presenter {

    private AddCommentContract.View2 view;
    private CommentModel model;

    public AddCommentPresenter(AddCommentContract.View2 view) {
        this.view = view;
        // Each presenter creates its own CommentModel, and release() acts on that instance.
        model = new CommentModel();
    }

    @Override
    public void loadOrderInfo(String orderId, String orderStoreId, int isB2c) {
        view.showLoadingView(true);
        // The load error goes to showLoadError with its code, not to a toast like the other two
        // operations.
        model.getOrderCommentInfo(orderId, orderStoreId, isB2c, new ResultCallback<CommentOrderInfoBean>() {
            @Override
            public void onSuccess(CommentOrderInfoBean data) {
                view.showLoadingView(false);
                view.showOrderInfo(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                view.showLoadingView(false);
                view.showLoadError(code, msg);
            }
        });
    }

    @Override
    public void uploadImages(List<MultipartBody.Part> imageParts) {
        view.showLoadingView(true);
        // Raw ResultCallback: the result arrives as Object, which is why the instanceof check
        // below is needed.
        model.submitCommentImages(imageParts, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The server answers with the uploaded picture urls.
                List<String> urls = new ArrayList<>();
                // Anything other than a List, null included, gives an empty list. Each element
                // goes through String.valueOf, so [12, "a"] becomes ["12", "a"] and a null element
                // becomes "null".
                if (data instanceof List) {
                    for (Object url : (List) data) {
                        urls.add(String.valueOf(url));
                    }
                }
                view.onImagesUploaded(urls);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                view.showLoadingView(false);
                // Only the message reaches the view; the code and the exception are dropped.
                view.showToast(msg);
            }
        });
    }

    @Override
    public void submitComment(ReqAddCommentBean request) {
        view.showLoadingView(true);
        model.addComment(request, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                view.showLoadingView(false);
                view.onCommentSubmitted();
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void release() {
        // Cancels through the same model instance that every request above used.
        model.cancelAll();
    }
}
