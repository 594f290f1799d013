/*
 * Defines how the product detail screen and its presenter talk. The presenter loads the details,
 * changes wishlist state, adds to the cart or starts a purchase, and opens comments. It reports
 * back through View2 callbacks such as showGoodsDetail, onFavoriteAdded and showError.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;

public interface GoodsDetailContract3 {

    interface View2 extends BaseView {
        void showGoodsDetail(GoodsDetailsBean goodsDetail);

        void onFavoriteAdded();

        void showCartCount(int cartCount);

        void onFavoriteRemoved();

        void openComments(String storeId, String skuId);

        void showError(String code, String message);
    }

    interface Presenter extends Releasable {
        // 加载详情
        void loadDetail();

        // 添加到心愿清单
        void addToWishlist(String skuId, String dataType);

        // 从心愿清单中删除
        void removeFromWishlist(String skuId, String dataType);

        // 单独购买加入购物车，或开团、参团
        void addToCartOrBuy(boolean alone);

        // 打开商品评价
        void openComments();
    }
}
