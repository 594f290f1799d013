/*
 * Defines what the panic-buy list screen and its presenter exchange: the presenter takes a list
 * type, refreshes or pages the data and builds a share message, while the view receives the first
 * result, appended goods pages, refresh completion, errors and an empty state.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.PanicBuyBean;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;
import com.zalnevo.c.wxapi.ShareMessage;

import java.util.List;

/**
 * 超值秒杀列表
 */
public interface PanicBuyListContract3 {

    interface View2 extends BaseView {
        void showMoreGoods(List<PanicBuyGoodsBean> goodsList);

        void showPanicBuy(PanicBuyBean result);

        void finishRefresh();

        void showError(String code, String msg);

        void showEmptyView();
    }

    interface Presenter extends Releasable {

        void setListType(String listType);

        void refresh(boolean showLoading);

        void loadMore(String proId);

        ShareMessage getShareMessage();
    }

}
