/*
 * Defines how the message summary screen and its presenter call each other, including the
 * mark-all-read action.
 */
package com.zalnevo.c.ui.message;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.MessageBean;

import java.util.List;

public interface MyMessageContract {
    interface MyMessagePresenter extends Releasable {
        void loadMessages(boolean isShowLoading);
        /**
         * After a successful request the summary is loaded again. On failure the view gets a
         * toast.
         */
        void markAllRead();
    }

    interface MyMessageView extends BaseView {
        void showMessages(List<MessageBean> data);

        void showError(String code, String message);
    }
}
