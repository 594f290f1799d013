/*
 * Loads one page of a store's goods through GoodsModel.loadGoodsList, converts them to GoodsBean
 * and passes them to the view, or shows a toast and a load error on failure. The caller supplies
 * page and rows on every call, so the presenter keeps no paging state.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsStoreBean;
import com.zalnevo.app.model.GoodsModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.convert.GoodsConverter;

import java.util.List;

public class GoodsStorePresenter implements GoodsStoreContract.Presenter {

    private GoodsStoreContract.View2 view;
    private GoodsModel model;
    private List<GoodsBean> goods;

    public GoodsStorePresenter(GoodsStoreContract.View2 view) {
        this.view = view;
        this.model = new GoodsModel();
    }

    @Override
    public void loadStoreGoods(int page, int rows) {
        view.showLoadingView(true);
        model.loadGoodsList(page, rows, new ResultCallback<List<GoodsStoreBean>>() {
            @Override
            public void onSuccess(List<GoodsStoreBean> goodsStoreList) {
                // A null response is passed on as a null list, so showStoreGoods must accept null.
                List<GoodsBean> goodsBeans = null;
                if (goodsStoreList != null) {
                    goodsBeans = GoodsConverter.toGoodsBeanList(goodsStoreList);
                }

                view.showStoreGoods(goodsBeans);
                view.showLoadingView(false);
            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(errorMsg);
                view.showLoadError(errorCode, errorMsg);
            }
        });

    }


    @Override
    public void release() {
        // Cancels requests still pending in this presenter's GoodsModel.
        model.cancelAll();
    }
}
