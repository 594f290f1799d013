/*
 * Pairs a view that shows a store's goods or a load error with a presenter that loads one page,
 * given a page number and row count.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;

import java.util.List;

public interface GoodsStoreContract {

    interface View2 extends BaseView {

        void showStoreGoods(List<GoodsBean> goodsList);

        void showLoadError(String errorCode, String errorMsg);

    }

    interface Presenter extends Releasable {

        void loadStoreGoods(int page, int rows);

    }
}
