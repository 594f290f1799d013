/*
 * Pairs the group sharing screen with its presenter: the presenter loads a group's detail and
 * creates a short share link, and the view shows each result.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GroupDetailBean;
import com.zalnevo.c.model.data.entity.ShareShortLinkBean;

public interface GroupShareContract {

    interface View2 extends BaseView {
        void showGroupDetail(GroupDetailBean bean);
        void showShareLink(ShareShortLinkBean bean);
    }

    interface Presenter extends Releasable {
        void loadGroupDetail(String groupId, String orderId);
        void createShareLink(int shopId, String path, int goodsId, int groupId, int proId, int sectionId, int type);
    }
}
