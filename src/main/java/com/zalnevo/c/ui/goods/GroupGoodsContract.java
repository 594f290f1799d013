package com.zalnevo.c.ui.goods;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.LatelyInfoBean;
import com.zalnevo.c.model.data.entity.LimitGroupGoodsBean;
import com.zalnevo.c.model.data.entity.LimitGroupListBean;
import com.zalnevo.c.model.data.entity.ShareShortLinkBean;

import java.util.List;

/**
 * Contract for the group-goods screen: groups, paged goods, sharing and recent views.
 */
public interface GroupGoodsContract {

    interface GroupGoodsView extends BaseView {

        void showGroupList(LimitGroupListBean groupList);

        void showGroupGoods(List<LimitGroupGoodsBean> goods);

        void showShareLink(ShareShortLinkBean link);

        void buyNow();

        /**
         * Shows the message in the group-over dialog.
         */
        void showGroupOver(String message);

        void showLatelyInfo(List<LatelyInfoBean> infos);

    }

    interface GroupGoodsPresenter extends Releasable {

        void loadGroupListAll(boolean showLoadingView);

        /**
         * Checks that the member may join the group; buyNow follows when the check passes.
         */
        void joinGroup(boolean createGroup, int groupId, int skuId, int proId);

        void loadLatelyInfo(int proId);

        void loadGoodsPage(int page, int rows, int proId);

        /**
         * Takes the page path and the ids to share; showShareLink gets the short link.
         */
        void createShareLink(String path, int goodsId, int groupId, int proId, int sectionId, int type);
    }
}
