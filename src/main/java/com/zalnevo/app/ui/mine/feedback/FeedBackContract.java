/*
 * Declares both sides of the feedback screen: a releasable presenter that takes a ReqFeedBackBean,
 * and a view that can close.
 */
package com.zalnevo.app.ui.mine.feedback;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.ReqFeedBackBean;

public interface FeedBackContract {

    interface Presenter extends Releasable {

        void submit(ReqFeedBackBean request);
    }

    interface View2 extends BaseView {

        void close();
    }
}
