/*
 * Pairs a single store page with its presenter: the presenter loads one store, filters its goods
 * by category, handles the cart and favorites, and reports back through view callbacks such as
 * showStore, showGoods and showError.
 */
package com.zalnevo.app.ui.store;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.StoreBean;

import java.util.List;

public interface StoreContract2 {

    interface View2 extends BaseView {

        void onFavoriteAdded();

        void showStore(StoreBean storeBean);

        void showGoods(List<GoodsBean> goodsBeanList);

        void showError(String code, String desc);

        void showCartCount(int cartCount);

        void onFavoriteRemoved();

    }

    interface Presenter extends Releasable{

        void refresh();

        void openGoodsDetail(GoodsBean goodsBean);

        /**
         * Returns whether the goods were put in the cart, so the caller can react to a refused
         * add.
         */
        boolean addToCart(GoodsBean goodsBean);

        void openStoreDetail();

        void search(String keyword);

        void collectStore(String storeId, String dataType);

        void cancelCollectStore(String storeId,String dataType);

        void filterByCategory(String type);
    }
}
