/*
 * Pairs a filtered store list screen with its presenter: the presenter reads the search keyword
 * from the view, sends it with the sort and delivery settings in one request, and the view shows
 * the stores or an empty state.
 */
package com.zalnevo.app.ui.store;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GoodsCategoryBean;
import com.zalnevo.c.model.data.entity.StoreBean;

import java.util.List;

public interface StoreFilterContract {

    interface View2 extends BaseView {

        void showEmpty();

        void showStores(List<StoreBean> stores, GoodsCategoryBean goodsCategoryBean);

        String getKeyword();
    }

    interface Presenter extends Releasable {

        void refresh();

        void setPriceSort(int sort);

        void setDelivery(int delivery);

        void setDeliveryMethod(int deliveryMethod);

        int getPriceSort();

        int getDelivery();

        int getDeliveryMethod();

    }

}
