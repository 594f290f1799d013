/*
 * Pairs the goods-purchase screen with its presenter: the presenter loads details and decides how
 * buying proceeds, and the view renders details, errors and the comments page.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;

public interface GoodsBuyContract {


    interface View2 extends BaseView {
        void showGoodsDetail(GoodsDetailsBean bean);
        void showError(String errorCode,String errorMsg);
        void openComments(String storeId, String skuId);
    }

    interface Presenter extends Releasable{
        void loadGoodsDetail();
        GoodsDetailsBean getGoodsDetails();
        void openComments();
        void onBuyNow();
    }
}
