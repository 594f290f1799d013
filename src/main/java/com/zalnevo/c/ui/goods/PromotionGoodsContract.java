/*
 * Declares the view side and presenter side of the promotion goods page. The view receives goods
 * pages, promotion text, the running total and the add-price goods. The presenter loads pages,
 * changes promotion cart items and adds goods to the cart. PromotionGoodsListActivity implements
 * View2 and drives a Presenter.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GoodsBean;

import java.util.List;

/**
 * Contract between a promotion's goods page and its presenter: the promotion goods, the cart
 * calculation for the promotion and its add-price (换购) goods.
 */
public interface PromotionGoodsContract {

    interface View2 extends BaseView {
        void showEmpty();

        /**
         * isLoadMore tells a load-more result from a refresh; canLoadMore enables pull-up loading.
         */
        void finishLoad(boolean isLoadMore, boolean canLoadMore);

        /**
         * In PromotionGoodsListActivity, conform decides whether the add-price button is enabled.
         */
        void showPromotionGoods(List<GoodsBean> goodsList, boolean specialType, boolean conform, boolean currentSelected);

        void showPromotionInfo(String proName, String proInfo, String proDesc, String proTag, String proTime);

        void showError(String code, String msg);

        /**
         * total is shown through PriceFormatter, and conform again sets the add-price button, so
         * the latest of this call and showPromotionGoods wins.
         */
        void showPromotionResult(float total, String desc, boolean conform, boolean currentSelected);

        void showAddPriceGoods(List<CartGoodsBean> goodsList, int limitCount, boolean conform, boolean currentSelected);

        void refreshGoods();
    }

    interface Presenter extends Releasable {
        /**
         * The activity passes refresh true on pull-down and false on pull-up; showLoading is true
         * only for the first load and the error retry.
         */
        void loadGoodsPage(boolean refresh, boolean showLoading);

        void loadAddPriceGoods();

        /**
         * The activity sends buyNum 0 with selected false when an item is unticked, and at least 1
         * when it is ticked.
         */
        void updateCartItem(CartGoodsBean goodsBean, int buyNum, boolean selected);

        /**
         * Commits the selected add-price goods to the cart.
         */
        void addSelectedToCart();

        void addToCart(GoodsBean goodsBean);
    }
}
