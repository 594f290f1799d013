/*
 * Declares both sides of the goods search result screen. The view shows or appends goods lists,
 * errors and the cart badge, and it supplies the keyword. The presenter reloads or pages results
 * and keeps the price sort, delivery type and time type settings.
 */
package com.zalnevo.client.ui.search;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GoodsBean;

import java.util.List;

public interface GoodsResultContract {

  interface GoodsResultContractView extends BaseView {
    void showCartBadge(int cartCount);

    void showError(String code, String message);

    void showGoods(List<GoodsBean> goodsStoreBeanList);

    String getKeyword();

    void appendGoods(List<GoodsBean> goodsStoreBeanList);
  }

  interface GoodsResultContractPresenter extends Releasable {

    void reload();

    void setPriceSort(int sort);

    void loadMore();

    void setDeliveryType(int deliveryType);

    void setTimeType(int timeType);

    int getPriceSort();

    int getDeliveryType();

    int getTimeType();
  }
}
