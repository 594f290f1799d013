/*
 * Loads one message type page by page, in pages of 10, through MessageModel and forwards the
 * results to the view. The page counter is shared by both load methods: loadMessages resets it to
 * 1 and loadMore advances it.
 */
package com.zalnevo.c.ui.message;

import com.zalnevo.app.model.MessageModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.MessageListBean;

import java.util.List;

public class MessageListPresenter implements MessageListContract.MessageListPresenter {
    private MessageListContract.MessageListView view;
    private MessageModel repository;
    private String messageType;
    /**
     * Number of the last page requested. It starts at 1.
     */
    private int page = 1;

    public MessageListPresenter(MessageListContract.MessageListView view) {
        this.view = view;
        repository = new MessageModel();
    }

    @Override
    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    @Override
    public String getMessageType() {
        return this.messageType;
    }

    @Override
    public void loadMessages(boolean isShowLoading) {
        if(isShowLoading){
            view.showLoadingView(true);
        }
        // Every full load restarts paging, so a later loadMore asks for page 2.
        page = 1;
        // Page number and page size are sent as strings: page "1", size "10" here.
        repository.getMessageList(getMessageType(), String.valueOf(page), String.valueOf(10),
                new ResultCallback<List<MessageListBean>>() {
            @Override
            public void onSuccess(List<MessageListBean> object) {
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
    public void loadMore() {
        // Advanced before the request, so the next page is fetched.
        page++;
        repository.getMessageList(getMessageType(), String.valueOf(page), String.valueOf(10),
                new ResultCallback<List<MessageListBean>>() {
            @Override
            public void onSuccess(List<MessageListBean> object) {
                // Load-more never shows or hides the loading view. Only appendMessages updates the
                // screen.
                view.appendMessages(object);
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                // Undoes the increment, so another pull-up asks for the same page again. For
                // example, a failed request for page 3 leaves page at 2, and the next loadMore
                // retries page 3.
                page--;
                view.showError(code, message);
            }
        });
    }

    @Override
    public void release() {
        // Cancels every pending MessageModel request so no callback reaches the view after
        // release.
        repository.cancelAll();
    }

}
