/*
 * Pairs a store list screen grouped by category with its presenter. The presenter keeps the
 * selected category and the filter settings and requests stores and categories together. The view
 * shows categories, stores, an empty state or an error.
 */
package com.zalnevo.app.ui.store;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GoodsCategoryBean;
import com.zalnevo.c.model.data.entity.StoreBean;

import java.util.List;

public interface StoreListContract {

    interface View2 extends BaseView {
        void showCategories(List<GoodsCategoryBean> categories);

        void showError(String code, String msg);

        void showEmpty();

        void showStores(List<StoreBean> stores, GoodsCategoryBean goodsCategoryBean);

        String getKeyword();
    }

    interface Presenter extends Releasable {
        /**
         * Controls whether the view's keyword is added to the request; the presenter starts with
         * it off.
         */
        void setNameFilterEnabled(boolean nameFilterEnabled);

        void showLoadedCategories();

        int getDeliveryMethod();

        void setDeliveryMethod(int val);

        int getDelivery();

        void setDelivery(int val);

        void setCategoryId(String val);

        void selectCategory(int position);

        void refresh();

        int getPriceSort();

        void setPriceSort(int val);
    }

}
