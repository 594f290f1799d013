/*
 * Reads and updates the user's messages through MessageApi, forwarding each reply or error
 * unchanged to a ResultCallback the caller supplies. Each method builds the service from
 * RetrofitClient.INSTANCE, binds the call to this model and enqueues it, so results arrive only
 * through the callback.
 */
package com.zalnevo.app.model;

import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.MessageBean;
import com.zalnevo.c.model.data.entity.MessageListBean;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.app.network.callback.HttpCallback;
import com.zalnevo.c.network.api.MessageApi;

import java.util.List;

public class MessageModel extends CancelableBaseModel {


    /**
     * 获取消息列表
     */
    public void getMessageList(String messageType, String currentPage, String pageSize, final ResultCallback<List<MessageListBean>> callback) {
        // All three arguments are strings here, unlike the int paging used by the other models.
        // Callers must convert paging values themselves, for example "1" and "20", and they are
        // sent without checks.
        RetrofitClient.INSTANCE
                .create(MessageApi.class)
                .getMessageList(messageType, currentPage, pageSize)
                .bind(this)
                .enqueue(new HttpCallback<List<MessageListBean>>() {
                    @Override
                    public void onSuccess(List<MessageListBean> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    public void getMessageStats(final ResultCallback<List<MessageBean>> callback) {
        // Takes no arguments. The reply is a list of MessageBean, a different type from the
        // MessageListBean items that getMessageList returns.
        RetrofitClient.INSTANCE
                .create(MessageApi.class)
                .getMessageStat()
                .bind(this)
                .enqueue(new HttpCallback<List<MessageBean>>() {
                    @Override
                    public void onSuccess(List<MessageBean> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    public void readAllMessages(final ResultCallback<Object> callback) {
        // Calls readAllNews, which takes no message type, and passes the reply on as a plain
        // Object.
        RetrofitClient.INSTANCE
                .create(MessageApi.class)
                .readAllNews()
                .bind(this)
                .enqueue(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }
}
