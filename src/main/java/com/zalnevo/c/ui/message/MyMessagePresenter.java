/*
 * Fetches the per-type message summary and the read-all action through MessageModel, and reports
 * each result to the view. markAllRead chains into loadMessages, so the loading view it opens is
 * closed by the reload's callbacks.
 */
package com.zalnevo.c.ui.message;

import com.zalnevo.app.model.MessageModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.MessageBean;

import java.util.List;

/**
 * 我的消息
 */

public class MyMessagePresenter implements MyMessageContract.MyMessagePresenter {

    private MyMessageContract.MyMessageView view;
    private MessageModel repository;

    public MyMessagePresenter(MyMessageContract.MyMessageView view) {
        this.view = view;
        repository = new MessageModel();

    }

    @Override
    public void loadMessages(boolean isShowLoading) {
        if(isShowLoading){
            view.showLoadingView(true);
        }
        // Success and failure both close the loading view first, whether or not this call opened
        // it.
        repository.getMessageStats(new ResultCallback<List<MessageBean>>() {
            @Override
            public void onSuccess(List<MessageBean> object) {
                view.showLoadingView(false);
                view.showMessages(object);
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showLoadingView(false);
                view.showError(code, message);
            }
        });
    }

    @Override
    public void markAllRead() {
        // This loader stays visible across both requests: the read-all call and the reload started
        // in onSuccess, which hides it.
        view.showLoadingView(true);
        repository.readAllMessages(new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                // Passes false because the loading view is already showing.
                loadMessages(false);
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showLoadingView(false);
                // A failed read-all leaves the list as it is and only shows the server message as
                // a toast.
                view.showToast(message);
            }
        });
    }

    @Override
    public void release() {
        // Cancels all pending MessageModel requests, so neither callback chain reaches the view
        // after release.
        repository.cancelAll();
    }
}
