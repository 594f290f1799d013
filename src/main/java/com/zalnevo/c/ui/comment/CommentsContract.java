/*
 * Pairs a comment list view with a presenter that loads by goods, comment type, tag and page. The
 * view gets either a CommentsBean or a showError call.
 */
package com.zalnevo.c.ui.comment;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.CommentsBean;

/**
 * Contract between the goods comment list and its presenter.
 */
public interface CommentsContract {

    interface View2 extends BaseView {
        void showComments(CommentsBean commentsBean);

        /**
         * Carries no details; CommentPresenterImpl sends the message through showToast just before
         * calling it.
         */
        void showError();
    }

    interface Presenter extends Releasable {
        /**
         * countId is the chosen tag's id, null for all comments.
         */
        void loadComments(String goodsId, String commentType, String countId, int page, int pageSize);
    }
}
