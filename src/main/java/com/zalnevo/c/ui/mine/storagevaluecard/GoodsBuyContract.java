/*
 * Defines the calls between the value-card buying view and BuyCardPresenter. The presenter loads
 * recommendations and cart info, creates and pays an order and polls its result, while the view
 * shows each result.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.BuyCardRecommendBean;
import com.zalnevo.c.model.data.entity.CardGoodsInfoBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.ResCartBean;

public interface GoodsBuyContract {

    interface View2 extends BaseView {

        void showRecommendations(BuyCardRecommendBean recommend);

        void showCartInfo(final ResCartBean cartInfo);

        /**
         * BuyCardPresenter asks this after the third unpaid or failed poll, to decide whether to
         * show a toast.
         */
        boolean shouldShowPayHint();

        void showRecommendError();

        void showPayCancelled();
    }

    interface Presenter extends Releasable {

        void loadRecommendations();

        void loadCartInfo(GoodsBean goods);

        void setPayChannel(int payChannel);

        int getPayChannel();

        void pay();

        void queryPayResult();

        void createOrder(CardGoodsInfoBean goodsInfo);
    }

}
