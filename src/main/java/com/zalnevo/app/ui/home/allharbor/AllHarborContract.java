/*
 * Defines the two sides of the all-harbor home screen: View2 receives home sections, a featured
 * recommend, a shop list, errors, paging state and tab switches, and Presenter exposes refresh,
 * paging and relocation requests plus, through Releasable, a release step. In the presenter shown,
 * the boolean passed to refresh and relocate decides whether the loading view is shown.
 */
package com.zalnevo.app.ui.home.allharbor;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.HomeShopListBean;
import com.zalnevo.c.ui.home.allworld.ItemData;

import java.util.List;

public interface AllHarborContract {

    interface View2 extends BaseView {
        void showRecommend(HomeRecommendBean data);

        void showShopList(HomeShopListBean data);

        void showError(String errorCode,String errorMsg);

        void showSections(List<ItemData> data);

        /**
         * isLoadMore is true for a loadMore() result. canLoadMore controls whether the view may
         * ask for another loadMore().
         */
        void setLoadMoreState(boolean isLoadMore, boolean canLoadMore);

        void reload();

        void showWorldTab();

        void showMarketTab();
    }

    interface Presenter extends Releasable{

        void refresh(boolean startLoading);

        void loadMore();

        void relocate(boolean showLoading);

    }

}
