/*
 * Loads goods details for the AR screen through GoodsModel, using the shop id from the view's
 * context. It converts and keeps the result, then reports it or the error message to the view.
 * addToCart works only after a successful load and uses the first SKU; release cancels pending
 * requests.
 */
package com.zalnevo.c.ui.ar;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.model.GoodsModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.convert.GoodsConverter;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;
import com.zalnevo.c.model.data.entity.GoodsDetailsStoreBean;
import com.zalnevo.c.model.manager.CartManager;

public class ArPlayPresenter implements ArContract.Presenter {
  private ArContract.View2 view;
  private GoodsModel repository;

  /**
   * Not cleared on error, so addToCart keeps using the last successful result.
   */
  private GoodsDetailsBean goodsDetail;

  public ArPlayPresenter(ArContract.View2 view) {
    this.view = view;
    repository = new GoodsModel();
  }

  @Override
  public void loadGoodsDetail(String goodsId, String specId) {
    repository.loadGoodsDetails(goodsId, specId, DqgApplication.getShopId(view.getContext()), new ResultCallback<GoodsDetailsStoreBean>() {
      @Override
      public void onSuccess(GoodsDetailsStoreBean bean) {
        goodsDetail = GoodsConverter.toGoodsDetailsBean(bean);
        view.onGoodsDetailLoaded(goodsDetail);
      }

      @Override
      public void onError(String code, String message, Throwable exception) {
        view.getGoodsError(message);
      }
    });
  }

  @Override
  public void addToCart() {
    if (goodsDetail != null) {
      if (CartManager.CART.hasEnoughStock(goodsDetail, goodsDetail.getSkus().get(0))) {
        CartManager.CART.add(goodsDetail, goodsDetail.getSkus().get(0));
        view.showToast(R.string.had_add_cart);
      } else {
        view.showToast(R.string.toast_goods_out_of_stock);
      }
      // The count is reported after either toast, whether or not the item was added.
      view.setCartNum(CartManager.CART.getCartCount());
    }
  }

  @Override
  public void release() {
    repository.cancelAll();
  }
}
