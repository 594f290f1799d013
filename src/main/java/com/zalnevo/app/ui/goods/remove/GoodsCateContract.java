/*
 * Defines the contract between the goods-category screen and its presenter. The presenter holds
 * the filter and paging state and pushes results through ViewApi, and the screen forwards user
 * actions through PresenterApi.
 */
package com.zalnevo.app.ui.goods.remove;

import android.view.View;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.internal.base.adapter.MultiTypeItem;
import com.zalnevo.c.model.data.entity.GoodsCategoryBean;

import java.util.List;

public interface GoodsCateContract {

    /**
     * The screen side that the presenter calls to render. showGoods receives the full list
     * including the header rows, while setGoods and appendGoods receive goods rows only.
     */
    interface ViewApi extends BaseView{
        String getSearchText();

        void updateCartCount(int count);

        void showCategoryPopup(View anchor, List<GoodsCategoryBean> data);

        void showError(String code, String message);

        void showSubCategories(List<GoodsCategoryBean> categoryBeanList);

        void showGoods(List<MultiTypeItem> items, int scrollTo);

        void finishLoadMore();

        void updateCount(int size);

        void setGoods(List<MultiTypeItem> data);


        void showEmpty();

        void appendGoods(List<MultiTypeItem> data);

        void showContent();
    }

    /**
     * Because this extends Releasable, the owner must call release when the screen goes away.
     */
    interface PresenterApi extends Releasable{
        String getFirstCateId();

        void setFirstCateId(String cateId);

        String getSecondCateId();

        void setSecondCateId(String cateId);

        /**
         * A sub value of TYPE_SUB_CATEGORY means position indexes the sub-categories of the
         * current first category. Any other value means position indexes the top-level categories.
         */
        void onItemSelected(int sub, int position);

        void onShowFilterPopup(View bindPoint);

        void setSearchMode(boolean searchMode);

        void loadData(boolean isInit);

        void setPriceSort(int sort);

        void setDelivery(int delivery);

        void setDeliveryMethod(int deliveryMethod);

        int getPriceSort();

        int getDelivery();

        int getDeliveryMethod();

        void loadMore();
    }
}
