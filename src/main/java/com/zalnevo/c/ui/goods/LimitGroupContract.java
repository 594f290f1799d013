/*
 * Defines how a limited-time group screen and its presenter talk. The presenter loads the group
 * list, optionally behind a loading indicator, and pages of group goods for one promotion, handing
 * each result to the view's matching show callback.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.LimitGroupGoodsBean;
import com.zalnevo.c.model.data.entity.LimitGroupListBean;

import java.util.List;

public interface LimitGroupContract {

    interface LimitGroupView extends BaseView {

        void showGroupList(LimitGroupListBean groupList);

        void showGroupGoods(List<LimitGroupGoodsBean> goods);
    }

    interface LimitGroupPresenter extends Releasable {

        void loadGroupList(boolean showLoadingView);

        /**
         * The caller chooses page and rows. The presenter passes them through unchanged.
         */
        void loadGroupGoods(int page, int rows, int proId);
    }
}
