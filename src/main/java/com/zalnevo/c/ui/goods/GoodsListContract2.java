/*
 * Declares the view and presenter pair for a two-level category goods screen. The presenter holds
 * the selected first and second category ids and the sort and delivery filters, and reacts to item
 * taps. The view shows the category menu, the current category with its goods, the cart count and
 * errors.
 */
package com.zalnevo.c.ui.goods;

import android.view.View;

import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsCategoryBean;
import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;

import java.util.List;

public interface GoodsListContract2 {

    interface View2 extends BaseView {

        void showCategories(View menuView, List<GoodsCategoryBean> list);

        /**
         * position is the index of the selected subcategory in subCategoryList, and 0 when none
         * matches.
         */
        void showCategoryGoods(GoodsCategoryBean category, List<GoodsCategoryBean> subCategoryList, List<GoodsBean> listGoodsList, int position);

        void showCartCount(int cartCount);

        void showError(String code, String message);

        void refreshGoodsList();
    }

    interface Presenter extends Releasable {

        void setFirstCateId(String firstCateId);

        void setSecondCateId(String secondCateId);

        String getFirstCateId();

        String getSecondCateId();

        void bindCategoryView(View v);

        /**
         * type TYPE_SUBCATEGORY picks a second-level category; any other value treats position as
         * an index into the first-level list.
         */
        void onItemSelected(int type, int position);

        void loadGoods(boolean isFirstLoad);

        int getPriceSort();

        void setPriceSort(int priceSort);

        int getDelivery();

        void setDelivery(int delivery);

        void setDeliveryMethod(int method);

        int getDeliveryMethod();

    }
}
