/*
 * Defines how the paged message list screen and its presenter call each other. The view receives a
 * first page, appended pages or an error.
 */
package com.zalnevo.c.ui.message;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.MessageListBean;

import java.util.List;

public interface MessageListContract {
    interface MessageListPresenter extends Releasable {
        /**
         * A true flag shows the full-screen loading view. Refreshes pass false.
         */
        void loadMessages(boolean isShowLoading);

        /**
         * Requests the page after the last one loaded.
         */
        void loadMore();
        void setMessageType(String type);
        String getMessageType();
    }

    interface MessageListView extends BaseView {
        void showMessages(List<MessageListBean> messageListBeans);

        void appendMessages(List<MessageListBean> messageListBeans);

        void showError(String errorCode, String errorMessage);
    }
}
