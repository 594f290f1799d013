/*
 * Drives the goods search result list. reload fetches page 1 for the view's current keyword and
 * replaces the list, while loadMore fetches the next page and appends it. Failures are reported
 * back to the view. The store type sent with every search is fixed once in the constructor from
 * the incoming typeWorld value. The presenter registers with the default EventBus when it is built
 * and refreshes the cart badge on cart-change events, so release must be called to unregister it
 * and cancel pending searches.
 */
package com.zalnevo.client.ui.search;

import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.model.GoodsModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.convert.GoodsConverter;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsStoreBean;
import com.zalnevo.c.model.manager.CartManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodsResultPresenter implements GoodsResultContract.GoodsResultContractPresenter {
  private GoodsResultContract.GoodsResultContractView view;
  private GoodsModel repository;

  private final int DEFAULT_STORE_TYPE = 7;
  private final int COLUMN_COUNT = 4;
  private final int SORT_ASC = 1;
  private final int SORT_DESC = 2;
  private int deliveryType = 0;
  private int timeType = 0;
  /**
   * pageIndex is 1-based and shared by reload and loadMore: reload resets it to 1, and loadMore
   * advances it before each request.
   */
  private int pageIndex = 1;
  private int priceSort = 0;
  private int storeType = 7;

  public GoodsResultPresenter(GoodsResultContract.GoodsResultContractView view, int typeWorld) {
    this.view = view;
    repository = new GoodsModel();
    // Maps the screen's typeWorld to the store type sent with searches. For example, 173 yields
    // storeType 1, and any value not listed falls back to 7, the same as 172.
    switch (typeWorld) {
      case 172:
        storeType = 7;
        break;
      case 173:
        storeType = 1;
        break;
      case 1111:
        storeType = 2;
        break;
      case 1655:
        storeType = 4;
        break;
      default:
        storeType = 7;
        break;
    }

    // Registration keeps this presenter reachable from the bus until release unregisters it, so
    // onEvent can fire at any time before that.
    EventBus.getDefault().register(this);
  }

  @Subscribe public void onEvent(EventMsg msg) {
    switch (msg.type) {
      case CART_CHANGED:
        view.showCartBadge(CartManager.CART.getCartCount());
        break;
    }
  }

  @Override public void reload() {
    view.showLoadingView(true);
    pageIndex = 1;
    // Requests are fixed at 40 items per page. A null response is passed to the view as null, so
    // showGoods can show its empty state.
    repository.searchGoodsByName(storeType, getKeyword(), pageIndex, 40,
        new ResultCallback<List<GoodsStoreBean>>() {
          @Override public void onSuccess(List<GoodsStoreBean> data) {
            List<GoodsBean> result = data != null ? GoodsConverter.toGoodsBeanList(data) : null;
            view.showGoods(result);
            view.showLoadingView(false);
          }

          @Override public void onError(String code, String message, Throwable tr) {
            view.showLoadingView(false);
            view.showToast(message);
            view.showError(code, message);
          }
        });
  }

  @Override public void loadMore() {
    // The page number is raised before the request, so onError lowers it again; the next loadMore
    // then asks for the same page rather than skipping it.
    pageIndex++;
    repository.searchGoodsByName(storeType, getKeyword(), pageIndex, 40,
        new ResultCallback<List<GoodsStoreBean>>() {
          @Override public void onSuccess(List<GoodsStoreBean> data) {
            List<GoodsBean> result = data != null ? GoodsConverter.toGoodsBeanList(data) : null;
            view.appendGoods(result);
            view.showLoadingView(false);
          }

          @Override public void onError(String code, String message, Throwable tr) {
            pageIndex--;
            view.showLoadingView(false);
            view.showToast(message);
          }
        });
  }

  private String getKeyword() {
    return view.getKeyword();
  }

  @Override public int getPriceSort() {
    return priceSort;
  }

  /**
   * Each setter stores the new value and then reloads immediately from page 1.
   */
  @Override public void setPriceSort(int priceSort) {
    this.priceSort = priceSort;
    reload();
  }

  @Override public int getDeliveryType() {
    return deliveryType;
  }

  @Override public void setDeliveryType(int deliveryType) {
    this.deliveryType = deliveryType;
    reload();
  }

  @Override public int getTimeType() {
    return timeType;
  }

  @Override public void setTimeType(int timeType) {
    this.timeType = timeType;
    reload();
  }

  /**
   * Must be called once the view is going away; until then the bus keeps delivering cart events to
   * the view.
   */
  @Override public void release() {
    EventBus.getDefault().unregister(this);
    repository.cancelAll();
  }
}
