/*
 * Defines how the group-buy share screen and its presenter talk. The presenter loads group
 * details, requests a short share link, and checks whether the user may create or join a group. It
 * reports the check's outcome through openGroupOrderInput or showJoinGroupError.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GroupDetailBean;
import com.zalnevo.c.model.data.entity.ShareShortLinkBean;

public interface GroupShareContract2 {

    interface View2 extends BaseView {
        /**
         * GroupSharePresenter calls this once validateJoinGroup succeeds.
         */
        void openGroupOrderInput();
        void showGroupDetail(GroupDetailBean groupDetailBean);
        void showShareLink(ShareShortLinkBean shareShortLinkBean);

        void showJoinGroupError(String message);
    }

    interface Presenter extends Releasable {
        /**
         * GroupSharePresenter sends the first argument as the group id and the second as the order
         * id.
         */
        void loadGroupDetail(String groupId, String orderId);
        void createShareLink(String path, int goodsId, int groupId, int proId, int sectionId, int type);

        void validateJoinGroup(boolean createGroup, int groupId, int skuId, int proId);
    }

}
