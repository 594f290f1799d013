/*
 * Sends a feedback request through FeedbackModel and drives the view around the call. Loading is
 * shown first; on success the view closes, and on error the message is shown as a toast; loading
 * is hidden in both cases.
 */
package com.zalnevo.app.ui.mine.feedback;

import com.zalnevo.app.model.FeedbackModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.ReqFeedBackBean;

public class FeedBackPresenter implements FeedBackContract.Presenter {

    private FeedBackContract.View2 view;
    private FeedbackModel model;

    public FeedBackPresenter(FeedBackContract.View2 view) {
        this.view = view;
        model = new FeedbackModel();
    }

    @Override
    public void submit(ReqFeedBackBean request) {
        view.showLoadingView(true);
        model.submitFeedback(request, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.close();
                view.showLoadingView(false);
            }

            @Override
            public void onError(String code, String err, Throwable e) {
                view.showToast(err);
                view.showLoadingView(false);
            }
        });
    }

    @Override
    public void release() {
        // Calls the model's cancelAll; this is the only cleanup the presenter does, and it keeps
        // its reference to the view.
        model.cancelAll();
    }
}
