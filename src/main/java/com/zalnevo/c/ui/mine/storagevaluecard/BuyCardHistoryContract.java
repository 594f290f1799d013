package com.zalnevo.c.ui.mine.storagevaluecard;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.BuyCardHistoryBean;
import com.zalnevo.c.model.data.entity.CardShareInfoBean;

import java.util.List;

public interface BuyCardHistoryContract {

    interface View2 extends BaseView {
        void showHistory(List<BuyCardHistoryBean> history);

        void onLoadFailed();
        void shareDefaultMessage();

        void showShareInfo(CardShareInfoBean shareInfo);

        void onCardBound();

    }

    interface Presenter extends Releasable {
        /**
         * The presenter passes these straight through by position as order id, page number,
         * page size and goods number.
         */
        void loadBuyHistory(String orderId, int page, int pageSize, String goodsNum);

        /**
         * The presenter forwards both strings, in this order, to bindValueCardFromOrder.
         * onCardBound is called only when that succeeds.
         */
        void bindCard(String orderId, String valueCardCode);

        void loadShareInfo(String path, String valueCardCode);
    }
}
