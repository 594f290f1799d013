/*
 * Fetches one page of comments through CommentModel and forwards it to the view. On failure it
 * shows the message as a toast and switches to the error state. It never turns the loading view on
 * itself; both outcomes only turn it off, so turning it on is left to the caller.
 */
package com.zalnevo.c.ui.comment;

import com.zalnevo.app.model.CommentModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CommentsBean;

/**
 * Loads one page of a goods item's comments and hands it to the view.
 */
public class CommentPresenterImpl implements CommentsContract.Presenter {

    private CommentsContract.View2 view;
    private CommentModel model;

    public CommentPresenterImpl(CommentsContract.View2 view) {
        this.view = view;
        model = new CommentModel();
    }

    @Override
    public void loadComments(String goodsId, String commentType, String countId, int page, int pageSize) {
        // All five arguments go to the model unchanged; page numbering and size limits are decided
        // there.
        model.loadCommentsPage(goodsId, commentType, countId, page, pageSize, new ResultCallback<CommentsBean>() {
            @Override
            public void onSuccess(CommentsBean data) {
                view.showLoadingView(false);
                view.showComments(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                view.showLoadingView(false);
                // A failure produces both a toast and the view's error state, in that order.
                view.showToast(msg);
                view.showError();
            }
        });
    }

    @Override
    public void release() {
        // Cancels this presenter's model requests.
        model.cancelAll();
    }
}
