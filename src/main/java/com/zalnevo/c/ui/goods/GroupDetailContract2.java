package com.zalnevo.c.ui.goods;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GroupDetailBean;

public interface GroupDetailContract2 {

    interface View2 extends BaseView {
        void showGroupDetail(GroupDetailBean groupDetailBean);
    }

    interface Presenter extends Releasable {
        /**
         * GroupDetailPresenter3 passes the first argument on as the group id and the second as the
         * order id.
         */
        void loadGroupDetail(String groupId, String orderId);
    }

}
