package com.zalnevo.c.ui.goods;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.PanicBuyBean;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;
import com.zalnevo.c.wxapi.ShareMessage;

import java.util.List;

/**
 * 限时抢购列表界面契约
 *
 */

public interface PanicBuyListContract2 {
    interface PanicBuyListView extends BaseView {
        void showPanicBuy(PanicBuyBean panicBuyBean);

        void showMoreGoods(List<PanicBuyGoodsBean> list);

        void showError(String code, String msg);

        void dismissRefresh();
    }

    interface PanicBuyListPresenter extends Releasable {
        ShareMessage getShareMessage();

        void setListType(String listType);

        /**
         * The flag only controls whether the loading view is shown. Either way the list restarts
         * from page 1.
         */
        void loadPanicBuyList(boolean isRefresh);

        /**
         * Fetches the page after the last one requested. Call it after loadPanicBuyList has set
         * the first page.
         */
        void loadMoreGoods(String proId);
    }
}
