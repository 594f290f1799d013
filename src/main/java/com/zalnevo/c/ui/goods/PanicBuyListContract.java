/*
 * Defines the panic-buy list contract. The presenter is given a list type, refreshes the first
 * page, loads more after a given promotion id and builds a share message. The view receives the
 * first page, appended pages, errors and the end of a refresh.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.PanicBuyBean;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;
import com.zalnevo.c.wxapi.ShareMessage;

import java.util.List;

public interface PanicBuyListContract {

    interface PanicBuyListView extends BaseView {
        void showPanicBuy(PanicBuyBean result);

        void appendGoods(List<PanicBuyGoodsBean> goodsBeans);

        void showError(String code, String error);

        void finishRefresh();
    }

    interface PanicBuyListPresenter extends Releasable {

        void setListType(String listType);

        void refresh(boolean showLoadingView);

        void loadMore(String baseProId);

        ShareMessage getShareMessage();
    }
}
