/*
 * Pairs the shop-list presenter, which loads shops and can be released, with a view that shows
 * either the loaded list or an error code and message.
 */
package com.zalnevo.c.ui.mine.shop;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.HomeShopListBean;

public interface ShopListContract {
    interface ShopListPresenter extends Releasable {
        void loadShops(boolean showLoading);
    }

    interface ShopListView extends BaseView {
        void showShopList(HomeShopListBean homeShopListBean);

        void showError(String errorCode, String error);
    }
}
