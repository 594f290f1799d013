/*
 * Defines both sides of the cart screen: the view calls CartPresenter to load, select, edit, count
 * and check out, and the presenter answers through CartView. There are two separate selection
 * sets. The checkout set uses setAllSelected, setStoreSelected and setGoodsSelected. The edit set
 * uses setEditAllSelected, setStoreEditSelected and setGoodsEditSelected, and
 * deleteEditSelectedGoods and getEditSelectedCount work on it. CartView also reports three
 * delivery types as int codes through its getters. CartPresenter extends Releasable, so its owner
 * can release it when the screen goes away.
 */
package com.zalnevo.c.ui.cart;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.internal.base.adapter.MultiTypeItem;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;

import java.util.List;

/**
 * Pairs the cart screen with the presenter that keeps the local cart and prices it.
 */
public interface CartContract {

    interface CartPresenter extends Releasable {
        void refreshCart(boolean showLoading);

        void loadUsuallyBoughtGoods(boolean showLoading, boolean reset);

        void addGoods(GoodsBean data);

        void showWeightNotice();

        /**
         * Returns a count rather than a flag, so callers can check for zero before acting.
         */
        int countSelectedByGoodsType(int type);

        void setAllSelected(boolean selected);

        void setEditAllSelected(boolean selected);

        void updateGoodsCount(CartGoodsBean item, int amount);

        void setStoreSelected(StoreBean bean, boolean selected);

        void setGoodsSelected(CartGoodsBean goodsBean, boolean selected);

        void setStoreEditSelected(StoreBean bean, boolean selected);

        void setGoodsEditSelected(CartGoodsBean goodsBean, boolean selected);

        /**
         * Acts on the edit selection, not the checkout selection.
         */
        void deleteEditSelectedGoods();

        int getEditSelectedCount();

        boolean isCartEmpty();

        void updateGoodsPromotion(CartGoodsBean goods, PromotionBean selected);

        void clearExpiredGoods();

        void checkout(int type);

        void openPromotionGoods(CartGoodsBean goodsBean);

        void setDeliveryAddress(AddressBean addressBean);

        void saveDeliveryTypes();

        void refreshGoodsList(boolean enable);

        void removeGoods(CartGoodsBean goodsBean);
    }

    interface CartView extends BaseView {
        /**
         * The two flags are separate, so the view can end a load-more while more pages remain.
         */
        void setLoadMoreState(boolean loadedMore, boolean hasNextPage);

        boolean isInvalidStoresShown();

        void showMinAmountDialog(String message);

        void chooseAddress(AddressBean addressBean);

        void showWeightNotice(String title, List<String> contents);

        /**
         * All six counts share the int type, so argument order is the only thing that tells them
         * apart; keep call sites in this order.
         */
        void showSettleDialog(int totalGoodsNum, int selectedB2CGoods, int selectedInnerB2CGoods, int selectedO2OGoods,
                               int selectedWorldB2CStores, int selectedWorldB2CGoods);

        void showPriceLimitDialog(List<OrderStoreBean> orderStores);

        /**
         * Sends the rows together with the select-all state and whether expired goods exist, so
         * the view updates all of them in one call.
         */
        void showGoodsList(List<MultiTypeItem> goodsList, boolean allSelected, boolean existExpire);

        void onCartLoaded(ResCartBean cartBean);

        void showStockLessDialog(List<String> goodsNames, boolean hasZy);

        void showMessageWithTitle(String title, String msg);

        void showEmptyCart();

        /**
         * These three getters return int codes, not CartBizType values.
         */
        int getFoodsDeliveryType();

        int getMarketDeliveryType();

        int getB2cDeliveryType();

        void setSelectAll(boolean allSelected);
    }
}
