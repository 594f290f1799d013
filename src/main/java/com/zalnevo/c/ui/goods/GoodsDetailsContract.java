package com.zalnevo.c.ui.goods;

import com.zalnevo.c.model.data.entity.GoodsDetailsBean;
import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;

/**
 * 商品详情的Contact
 */

public interface GoodsDetailsContract {

    /**
     * View for the goods detail screen. Load errors reach it through both showToast and
     * onLoadError.
     */
    interface View2 extends BaseView {

        void onLoadError(String errorCode, String errorMsg);

        void showGoodsDetails(GoodsDetailsBean goodsDetail);

        void onFavoriteAdded();

        void showCartCount(int cartCount);

        /**
         * openComments calls this with the store id and the first SKU's id.
         */
        void openComments(String storeId, String skuId);

        void onFavoriteRemoved();
    }

    /**
     * The collection methods take the SKU id and collect type as arguments instead of using
     * presenter state.
     */
    interface Presenter extends Releasable {

        void loadGoodsDetails();

        void addToCart();

        void openComments();

        void addToCollection(String skuId, String dataType);

        void removeFromCollection(String skuId, String dataType);
    }

}
