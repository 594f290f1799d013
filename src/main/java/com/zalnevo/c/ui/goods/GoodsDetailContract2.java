/*
 * Defines the goods detail screen's contract: the view shows details, favorite changes, errors and
 * the cart count, and the presenter loads the goods and handles the cart, buy, favorite and
 * comment actions. GoodsDetailPresenterImpl implements the presenter.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;
import com.zalnevo.c.model.data.entity.GoodsDetailsStoreBean;

/**
 * 商品详情界面契约
 */

public interface GoodsDetailContract2 {
    interface GoodsDetailView extends BaseView {
        void onFavoriteAdded();

        void showGoodsDetails(GoodsDetailsBean goodsDetails);

        void showGoodsDetailsStore(GoodsDetailsStoreBean goodsDetails);

        void openComments(String storeId, String skuId);

        void onFavoriteRemoved();

        void showLoadError(String code, String msg);

        void showCartCount(int cartCount);
    }

    interface GoodsDetailPresenter extends Releasable {
        void loadGoodsDetail();

        void addToFavorites(String skuId, String dataType);

        /**
         * In GoodsDetailPresenterImpl, alone chooses between adding to the cart and the order or
         * group flow.
         */
        void addToCartOrBuy(boolean alone);

        void addToCart();

        void removeFromFavorites(String skuId, String dataType);

        void openComments();
    }
}
