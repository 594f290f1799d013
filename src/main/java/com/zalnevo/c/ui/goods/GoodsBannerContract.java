/*
 * Declares the view and presenter pair for a category goods list with banners. The presenter keeps
 * category ids, price sort, delivery filters and paging. The view shows, appends or empties goods,
 * shows banners and load errors, and also reports its own filter values.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsCateListBean;
import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;

import java.util.List;

public interface GoodsBannerContract {

    interface View2 extends BaseView {


        void showGoods(List<GoodsBean> goodsBeanList);

        void showBanners(List<GoodsCateListBean.BannerListBean> bannerList);

        void showLoadError(String errorCode, String errorMsg);

        /**
         * Called with one further page of results after a reload, while showGoods replaces the
         * whole list.
         */
        void appendGoods(List<GoodsBean> goodsBeanList);

        void hideRefresh();

        int getPriceSort();

        int getDelivery();

        int getDeliveryMethod();

        void showEmptyState(boolean empty);
    }

    interface Presenter extends Releasable {

        void setFirstCateId(String cateId);

        void setSecondCateId(String cateId);

        void loadGoods(boolean isFirstLoad);

        void loadNextPage();

        void setPriceSort(int priceSort);

        int getPriceSort();

        void setDelivery(int delivery);

        void setDeliveryMethod(int deliveryMethod);

        int getDelivery();

        int getDeliveryMethod();

    }
}
