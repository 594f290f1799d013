/*
 * Declares a paged goods view that supplies a search keyword and shows goods, a refresh state and
 * the cart count. Its presenter holds price sort and delivery filters, and loadGoods takes no page
 * argument.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;

import java.util.List;

/**
 * 商品分页加载的Contact
 */
public interface GoodsPagingContract {
    interface View2 extends BaseView {


        String getKeyword();

        void showGoods(List<GoodsBean> gooodsList);

        void hideRefresh();

        /**
         * The cart count is reported apart from the page contents.
         */
        void showCartCount(int cartCount);
    }

    interface Presenter extends Releasable {

        void setPriceSort(int priceSort);

        void setDelivery(int delivery);

        void setDeliveryMethod(int deliveryMethod);

        int getPriceSort();

        int getDelivery();

        int getDeliveryMethod();

        void loadGoods();
    }
}
