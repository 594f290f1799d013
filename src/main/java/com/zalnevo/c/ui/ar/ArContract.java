package com.zalnevo.c.ui.ar;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;

public interface ArContract {
    /**
     * The presenter answers each loadGoodsDetail with onGoodsDetailLoaded on success or
     * getGoodsError on failure.
     */
    interface View2 extends BaseView {
        void onGoodsDetailLoaded(GoodsDetailsBean bean);

        void getGoodsError(String error);

        void setCartNum(int num);
    }

    /**
     * release cancels the presenter's pending requests.
     */
    interface Presenter extends Releasable {
        void loadGoodsDetail(String goodsId, String specId);

        void addToCart();//加入购物车

    }

}
