/*
 * Pairs the group detail screen with a presenter that loads one group by group id and order id for
 * the view to show.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GroupDetailBean;

public interface GroupDetailContract {

    interface View2 extends BaseView {
        void showGroupDetail(GroupDetailBean bean);
    }

    interface Presenter extends Releasable {
        void loadGroupDetail(String groupId, String orderId);
    }
}
