/*
 * Defines the shopping cart screen's view and presenter contract: the presenter loads the cart and
 * pages of goods, updates or selects items, and sends results back through the view callbacks. The
 * presenter also extends Releasable, so it carries that interface's release step.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GoodsBean;

import java.util.List;

/**
 * 购物车页面
 */

public interface GoodsCartContract {
    interface GoodsCartView extends BaseView {
        void showCartEmpty();

        void showGoods(List<GoodsBean> goodsList, boolean isLast, boolean noData, boolean hasSelected);

        /**
         * The cart list comes in one call together with its total count and the selected and
         * uploadServer flags.
         */
        void showCartGoods(List<CartGoodsBean> goodsList, int totalNum, boolean selected, boolean uploadServer);

        void showError(String code, String msg);

        void showOrderInfo(String id, String mobile, String openid, String ifMember, String name);

        void showLoadState(boolean showLoadingView, boolean isLastPage);

        /**
         * Totals arrive with the all-selected and edit-state flags so the view can refresh them
         * together.
         */
        void showTotal(float numTotal, String priceTotal, boolean allSelected, boolean editState);

        void hideLoading();

    }

    interface GoodsCartPresenter extends Releasable {
        void loadCartGoods();

        void updateCartItem(CartGoodsBean bean, int pos, boolean updateStock);

        void selectGoods(GoodsBean bean);

        void loadGoodsPage(boolean isRefresh, boolean checkStock);

        void loadMore();
    }
}
