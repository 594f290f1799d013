/*
 * Splits the order rating flow. Presenter loads the order's goods to rate, uploads pictures and
 * submits. View2 receives each outcome. Uploaded pictures come back as url strings through
 * onImagesUploaded, which is separate from submitComment, and submitComment takes a finished
 * ReqAddCommentBean.
 */
package com.zalnevo.c.ui.comment;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.CommentOrderInfoBean;
import com.zalnevo.c.model.data.entity.ReqAddCommentBean;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Contract between the order rating screen and its presenter: the order's goods to rate, the
 * picture upload and the submit.
 */
public interface AddCommentContract {

    interface View2 extends BaseView {
        void onCommentSubmitted();

        void showOrderInfo(CommentOrderInfoBean orderInfo);

        /**
         * Receives the failure code and message as the load callback reported them.
         */
        void showLoadError(String code, String message);

        void onImagesUploaded(List<String> imgUrls);
    }

    interface Presenter extends Releasable {
        /**
         * isB2c is an int flag that is passed through to the model unchanged.
         */
        void loadOrderInfo(String orderId, String orderStoreId, int isB2c);

        void uploadImages(List<MultipartBody.Part> imageParts);

        void submitComment(ReqAddCommentBean request);
    }
}
