/*
 * Defines the contract between the flash-buy screen and its presenter. The view exposes scan
 * control, error and verification display, shop info, cart summary and several dialogs, and
 * FlashPayPresenter drives them.
 */
package com.zalnevo.app.ui.flashbuy;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.ShopBean;
import com.zalnevo.c.model.data.entity.VerificationOrderBean;

import java.util.List;

public class FlashBuyContract {

    /**
     * Adds nothing beyond Releasable, so a presenter only has to offer release() to tear down its
     * listeners and requests.
     */
    interface Presenter extends Releasable {

    }

    interface View2 extends BaseView {

        void stopScan();

        void restartScan();

        void showErrorMessage(String message);

        void showVerifyResult(VerificationOrderBean verificationOrderBean);

        void showShopInfo(ShopBean shopBean);

        void showGoodsBuyDialog(CartGoodsBean goodsBean);

        /**
         * The totals arrive already parsed to float; when the cart is empty or cleared, all three
         * are passed as zero.
         */
        void showCartSummary(List<CartGoodsBean> goodsList, float totalRealPrice, float totalSrcPrice, float totalPromoPrice);

        void showDeleteConfirm(CartGoodsBean cartGoodsBean);

        void showShopBagDialog(CartGoodsBean bagGoods, CartGoodsBean unfitGoods);
    }
}
