/*
 * Declares what a goods detail screen and its presenter agree on. The presenter answers questions
 * about the loaded goods, such as sale kind, promotion, stock and cart state. It also starts
 * actions: loading, collecting, adding to cart or buying, opening comments, joining a group and
 * building a share link. The view gets every outcome through its show and update callbacks. Only
 * the presenter side extends Releasable, so its owner can release it when the screen goes away.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;
import com.zalnevo.c.model.data.entity.LatelyInfoBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.c.model.data.entity.ShareShortLinkBean;

import java.util.List;

public interface GoodsDetailContract {
    interface GoodsDetailView extends BaseView {

        void reloadDetail();

        void showGoodsInfo(GoodsDetailsBean data);

        void showLatelyInfo(List<LatelyInfoBean> infos);

        void showError(String code,String error);

        void showMessage(String message);

        void showShareLink(ShareShortLinkBean link);

        void updateFavoriteUI(boolean favorite);

        void showCartCount(int count);
    }

    interface GoodsDetailPresenter extends Releasable {
        GoodsDetailsBean getGoodsDetails();

        void buyAloneOrInGroup(boolean alone);

        boolean isPanicBuy();

        boolean isGroupBuy();

        PromotionBean getPromotion();

        boolean isPromotionRunning();

        boolean isCrossBorder();

        boolean isLimitBuy();

        boolean isOrdinaryGoods();

        boolean isCartOpen();

        int getStock();

        int getPromotionStock();

        void loadDetail();

        void toggleCollect();

        void addToCartOrBuyNow();

        void openComments();

        void joinGroup(boolean createGroup, int groupId, int skuId, int proId);

        /**
         * path is passed as a String, while every id is an int.
         */
        void loadShareLink(String path, int goodsId, int groupId, int proId, int sectionId, int type);
    }
}
